// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.animal.Animal.
package net.minecraft.world.entity.animal;

public class Animal extends net.minecraft.world.entity.AgeableMob {
	public Animal() {}
}
