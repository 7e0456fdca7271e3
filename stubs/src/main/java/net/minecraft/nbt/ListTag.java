// Stand-in (generated from the mod's calls) for the game class net.minecraft.nbt.ListTag.
package net.minecraft.nbt;

public class ListTag {
	public ListTag() {}
	public boolean add(java.lang.Object a0) { return false; }
	public net.minecraft.nbt.Tag get(int a0) { return null; }
	public int size() { return 0; }
}
