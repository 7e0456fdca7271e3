// Stand-in for the game class net.minecraft.world.level.ItemLike: anything that names an item (items, and blocks through their block item).
package net.minecraft.world.level;

public interface ItemLike {
	net.minecraft.world.item.Item asItem();
}
