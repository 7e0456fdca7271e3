// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.TieredItem.
package net.minecraft.world.item;

public class TieredItem extends net.minecraft.world.item.Item {
	public TieredItem() {}
}
