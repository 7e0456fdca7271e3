// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.inventory.Slot.
package net.minecraft.world.inventory;

public class Slot {
	public Slot() {}
	public boolean m_6657_() { return false; }
	public net.minecraft.world.item.ItemStack m_7993_() { return null; }
}
