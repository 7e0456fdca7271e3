// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.saveddata.SavedData.
package net.minecraft.world.level.saveddata;

public class SavedData {
	public SavedData() {}
	public java.lang.Object m_7176_(net.minecraft.nbt.CompoundTag a0) { return null; }
	public void m_77762_() { }
}
