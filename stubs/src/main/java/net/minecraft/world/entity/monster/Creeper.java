// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.monster.Creeper.
package net.minecraft.world.entity.monster;

public class Creeper extends net.minecraft.world.entity.monster.Monster {
	public Creeper() {}
}
