// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.storage.DimensionDataStorage.
package net.minecraft.world.level.storage;

public class DimensionDataStorage {
	public DimensionDataStorage() {}
	public <R> R m_164861_(java.lang.Object a0, java.lang.Object a1, java.lang.String a2) { return null; }
}
