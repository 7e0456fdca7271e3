// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.levelgen.Heightmap.
package net.minecraft.world.level.levelgen;

public class Heightmap {
	public Heightmap() {}
	public static enum Types {
		MOTION_BLOCKING_NO_LEAVES;
	}
}
