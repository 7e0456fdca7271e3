// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.NonNullList.
package net.minecraft.core;

public class NonNullList<T> {
	public NonNullList() {}
	public T set(int a0, T a1) { return null; }
	public int size() { return 0; }
	public net.minecraft.world.item.ItemStack get(int a0) { return null; }
}
