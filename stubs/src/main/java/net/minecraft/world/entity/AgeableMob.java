// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.AgeableMob.
package net.minecraft.world.entity;

public class AgeableMob extends net.minecraft.world.entity.PathfinderMob {
	public AgeableMob() {}
}
