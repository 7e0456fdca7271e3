// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.Tiers.
package net.minecraft.world.item;

public class Tiers {
	public Tiers() {}
	public static net.minecraft.world.item.Tiers WOOD;
}
