// Stand-in for the game class net.minecraft.world.level.saveddata.SavedData: data kept with a level, saved to NBT when dirty.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
	private boolean dirty;

	public SavedData() {}

	/** save: writes the data into the tag and returns it. */
	public abstract CompoundTag m_7176_(CompoundTag tag);

	public void m_77762_() { m_77760_(true); }
	public void m_77760_(boolean dirty) { this.dirty = dirty; }
	public boolean m_77764_() { return dirty; }
}
