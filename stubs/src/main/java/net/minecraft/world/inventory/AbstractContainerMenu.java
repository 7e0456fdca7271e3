// Stand-in for the game class net.minecraft.world.inventory.AbstractContainerMenu: an open container menu (its type, id, slots and the stack carried by the mouse).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	/** slots. */
	public final NonNullList<Slot> f_38839_ = NonNullList.create();
	/** containerId. */
	public final int f_38840_;
	private final MenuType<?> menuType;
	private ItemStack carried = ItemStack.EMPTY;
	private int broadcasts;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.f_38840_ = containerId;
	}

	public MenuType<?> getType() {
		return this.menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = this.f_38839_.size();
		this.f_38839_.add(slot);
		return slot;
	}

	/** getCarried: the stack held by the mouse. */
	public ItemStack m_142621_() {
		return this.carried;
	}

	/** broadcastChanges: sends the slots to the client; the stand-in shares them, so it only counts. */
	public void m_38946_() {
		this.broadcasts++;
	}

	public int broadcasts() {
		return this.broadcasts;
	}

	/** stillValid. */
	public abstract boolean m_6875_(Player player);

	/** quickMoveStack: shift-click on a slot. */
	public abstract ItemStack m_7648_(Player player, int index);

	/**
	 * A left click on a slot (the game's PICKUP): the stack carried by the mouse and the slot's stack trade places, or
	 * the carried one is added to the slot's when they hold the same item.
	 */
	public void clicked(int slotIndex) {
		Slot slot = this.f_38839_.get(slotIndex);
		ItemStack held = slot.m_7993_();
		if (!held.m_41619_() && !carried.m_41619_() && held.m_150930_(carried.m_41720_()) && java.util.Objects.equals(held.m_41783_(), carried.m_41783_())) {
			int moved = Math.min(carried.m_41613_(), carried.m_41720_().getMaxStackSize() - held.m_41613_());
			held.m_41764_(held.m_41613_() + moved);
			carried.m_41774_(moved);
		} else {
			slot.m_5852_(carried);
			this.carried = held;
		}
	}

	/** removed: the menu was closed; on the server the stack carried by the mouse goes back into the inventory (dropped when it does not fit). */
	public void m_6877_(Player player) {
		if (player instanceof net.minecraft.server.level.ServerPlayer && !carried.m_41619_() && !player.getInventory().m_36054_(carried))
			player.m_36176_(carried, false);
		this.carried = ItemStack.EMPTY;
	}
}
