// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.SpawnPlacements.
package net.minecraft.world.entity;

public class SpawnPlacements {
	public SpawnPlacements() {}
	public static enum Type {
		;
	}
}
