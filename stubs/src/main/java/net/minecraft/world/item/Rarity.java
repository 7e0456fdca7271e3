// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.Rarity.
package net.minecraft.world.item;

public enum Rarity {
	COMMON, EPIC, RARE, UNCOMMON;
}
