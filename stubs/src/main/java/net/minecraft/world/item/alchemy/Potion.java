// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.alchemy.Potion.
package net.minecraft.world.item.alchemy;

public class Potion {
	public Potion() {}
}
