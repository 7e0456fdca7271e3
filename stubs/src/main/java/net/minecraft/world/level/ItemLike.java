// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.ItemLike.
package net.minecraft.world.level;

public class ItemLike {
	public ItemLike() {}
}
