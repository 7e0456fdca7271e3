// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.SpawnGroupData.
package net.minecraft.world.entity;

public class SpawnGroupData {
	public SpawnGroupData() {}
}
