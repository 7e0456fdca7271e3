// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.SpawnEggItem.
package net.minecraft.world.item;

public class SpawnEggItem extends net.minecraft.world.item.Item {
	public SpawnEggItem() {}
}
