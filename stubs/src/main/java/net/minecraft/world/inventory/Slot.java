// Stand-in for the game class net.minecraft.world.inventory.Slot: one place for a stack in a menu, at a position on the screen.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
	public int index;
	public final int x;
	public final int y;
	private ItemStack stack = ItemStack.EMPTY;

	public Slot(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** hasItem. */
	public boolean m_6657_() {
		return !m_7993_().m_41619_();
	}

	/** getItem. */
	public ItemStack m_7993_() {
		return this.stack;
	}

	public void set(ItemStack stack) {
		this.stack = stack;
	}
}
