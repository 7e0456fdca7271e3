// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.common.ForgeSpawnEggItem.
package net.minecraftforge.common;

public class ForgeSpawnEggItem extends net.minecraft.world.item.SpawnEggItem {
	public ForgeSpawnEggItem() {}
}
