// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.levelgen.presets.WorldPresets.
package net.minecraft.world.level.levelgen.presets;

public class WorldPresets {
	public WorldPresets() {}
}
