// Stand-in for the game class net.minecraft.world.inventory.Slot: one slot of a player's inventory in a menu, at a position on the screen.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class Slot {
	public int index;
	public final int x;
	public final int y;
	private final Inventory container;
	private final int slot;

	public Slot(Inventory container, int slot, int x, int y) {
		this.container = container;
		this.slot = slot;
		this.x = x;
		this.y = y;
	}

	/** hasItem. */
	public boolean m_6657_() {
		return !m_7993_().m_41619_();
	}

	/** getItem. */
	public ItemStack m_7993_() {
		return this.container.m_8020_(this.slot);
	}

	/** set. */
	public void m_5852_(ItemStack stack) {
		this.container.m_6836_(this.slot, stack);
	}
}
