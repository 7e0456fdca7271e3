// Stand-in for the game class net.minecraft.nbt.Tag: one value of the game's named-binary-tag data (see CompoundTag).
package net.minecraft.nbt;

public interface Tag {
	/** A deep copy of this value. */
	Tag m_6426_();
}
