// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.player.Inventory.
package net.minecraft.world.entity.player;

public class Inventory {
	public Inventory() {}
	public net.minecraft.core.NonNullList<net.minecraft.world.item.ItemStack> f_35974_;
	public net.minecraft.core.NonNullList<net.minecraft.world.item.ItemStack> f_35975_;
	public net.minecraft.core.NonNullList<net.minecraft.world.item.ItemStack> f_35976_;
	public int f_35977_;
	public net.minecraft.core.NonNullList<net.minecraft.world.item.ItemStack> items;
	public boolean m_36054_(net.minecraft.world.item.ItemStack a0) { return false; }
	public void m_6596_() { }
	public void m_6836_(int a0, net.minecraft.world.item.ItemStack a1) { }
	public int selected;
	public <R> R add(net.minecraft.world.item.ItemStack a0) { return null; }
	public int m_36062_() { return 0; }
	public net.minecraft.world.item.ItemStack m_8020_(int a0) { return null; }
}
