// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.LevelSettings.
package net.minecraft.world.level;

public class LevelSettings {
	public LevelSettings() {}
}
