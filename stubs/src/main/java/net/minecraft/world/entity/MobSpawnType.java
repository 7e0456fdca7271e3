// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.MobSpawnType.
package net.minecraft.world.entity;

public enum MobSpawnType {
	CHUNK_GENERATION, EVENT, MOB_SUMMONED, NATURAL, REINFORCEMENT;
}
