// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.storage.LevelSummary.
package net.minecraft.world.level.storage;

public class LevelSummary {
	public LevelSummary() {}
	public java.lang.String m_78358_() { return null; }
	public java.lang.String m_78361_() { return null; }
}
