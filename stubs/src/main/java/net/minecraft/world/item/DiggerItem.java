// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.DiggerItem.
package net.minecraft.world.item;

public class DiggerItem extends net.minecraft.world.item.TieredItem {
	public DiggerItem() {}
}
