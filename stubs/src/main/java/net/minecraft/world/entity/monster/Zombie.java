// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.monster.Zombie.
package net.minecraft.world.entity.monster;

public class Zombie extends net.minecraft.world.entity.monster.Monster {
	public Zombie() {}
}
