// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.monster.Drowned.
package net.minecraft.world.entity.monster;

public class Drowned extends net.minecraft.world.entity.monster.Zombie {
	public Drowned() {}
}
