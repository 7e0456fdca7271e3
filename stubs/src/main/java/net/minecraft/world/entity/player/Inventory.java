// Stand-in for the game class net.minecraft.world.entity.player.Inventory: a player's 36 main slots (0-8 the hotbar), 4 armour slots and offhand slot, with the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	/** items: the main slots, the hotbar first. */
	public final NonNullList<ItemStack> f_35974_ = NonNullList.withSize(36, ItemStack.EMPTY);
	public final NonNullList<ItemStack> items = f_35974_;
	/** armor. */
	public final NonNullList<ItemStack> f_35975_ = NonNullList.withSize(4, ItemStack.EMPTY);
	/** offhand. */
	public final NonNullList<ItemStack> f_35976_ = NonNullList.withSize(1, ItemStack.EMPTY);
	/** selected: the hotbar slot in hand. */
	public int f_35977_;
	public int selected;
	/** player. */
	public final Player f_35978_;
	private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);

	public Inventory(Player player) {
		this.f_35978_ = player;
	}

	private int syncedSelected;

	/**
	 * The selected hotbar slot, 0 to 8. f_35977_ and selected are one value under two names: the
	 * one changed since the last call wins and the other follows it.
	 */
	public int selectedSlot() {
		if (this.selected != this.syncedSelected) {
			this.f_35977_ = this.selected;
		} else if (this.f_35977_ != this.syncedSelected) {
			this.selected = this.f_35977_;
		}
		this.syncedSelected = this.f_35977_;
		return Math.max(0, Math.min(8, this.f_35977_));
	}

	/** The stack in the selected hotbar slot. */
	public ItemStack selectedStack() {
		return this.f_35974_.get(selectedSlot());
	}

	/** getContainerSize: 36 main, 4 armour and 1 offhand slots. */
	public int m_6643_() {
		return 41;
	}

	/** getItem: by slot number across main, armour and offhand. */
	public ItemStack m_8020_(int slot) {
		for (NonNullList<ItemStack> compartment : this.compartments) {
			if (slot < compartment.size()) {
				return compartment.get(slot);
			}
			slot -= compartment.size();
		}
		return ItemStack.EMPTY;
	}

	/** setItem. */
	public void m_6836_(int slot, ItemStack stack) {
		for (NonNullList<ItemStack> compartment : this.compartments) {
			if (slot < compartment.size()) {
				compartment.set(slot, stack);
				return;
			}
			slot -= compartment.size();
		}
	}

	/** setChanged. */
	public void m_6596_() {
	}

	/** getFreeSlot: the first empty main slot, or -1. */
	public int m_36062_() {
		for (int i = 0; i < this.f_35974_.size(); i++) {
			if (this.f_35974_.get(i).m_41619_()) {
				return i;
			}
		}
		return -1;
	}

	/** contains: whether some stack holds the same item (and tag) as this one. */
	public boolean m_36063_(ItemStack stack) {
		for (NonNullList<ItemStack> compartment : this.compartments) {
			for (ItemStack held : compartment) {
				if (!held.m_41619_() && held.m_150930_(stack.m_41720_())
						&& java.util.Objects.equals(held.m_41783_(), stack.m_41783_())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * add: puts the stack into the main slots, first onto stacks of the same item (and tag) that
	 * have room, then into empty slots. What fits is taken from the given stack; true when all of
	 * it fitted.
	 */
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_()) {
			return false;
		}
		int max = stack.m_41720_().getMaxStackSize();
		for (int i = 0; i < this.f_35974_.size() && !stack.m_41619_(); i++) {
			ItemStack held = this.f_35974_.get(i);
			if (!held.m_41619_() && held.m_150930_(stack.m_41720_()) && java.util.Objects.equals(held.m_41783_(), stack.m_41783_())
					&& held.m_41613_() < max) {
				int moved = Math.min(max - held.m_41613_(), stack.m_41613_());
				held.m_41764_(held.m_41613_() + moved);
				stack.m_41774_(moved);
			}
		}
		for (int i = 0; i < this.f_35974_.size() && !stack.m_41619_(); i++) {
			if (this.f_35974_.get(i).m_41619_()) {
				int moved = Math.min(max, stack.m_41613_());
				ItemStack placed = stack.m_41777_();
				placed.m_41764_(moved);
				this.f_35974_.set(i, placed);
				stack.m_41774_(moved);
			}
		}
		return stack.m_41619_();
	}

	public boolean add(ItemStack stack) {
		return m_36054_(stack);
	}
}
