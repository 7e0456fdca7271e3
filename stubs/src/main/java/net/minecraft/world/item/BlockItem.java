// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.BlockItem.
package net.minecraft.world.item;

public class BlockItem extends net.minecraft.world.item.Item {
	public BlockItem() {}
}
