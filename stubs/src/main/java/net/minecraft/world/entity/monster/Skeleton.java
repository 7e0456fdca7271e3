// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.monster.Skeleton.
package net.minecraft.world.entity.monster;

public class Skeleton extends net.minecraft.world.entity.monster.Monster {
	public Skeleton() {}
}
