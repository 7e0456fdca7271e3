// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.MobCategory.
package net.minecraft.world.entity;

public enum MobCategory {
	AMBIENT, CREATURE, MISC, MONSTER;
}
