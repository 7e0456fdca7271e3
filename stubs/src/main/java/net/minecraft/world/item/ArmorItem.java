// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.ArmorItem.
package net.minecraft.world.item;

public class ArmorItem extends net.minecraft.world.item.Item {
	public ArmorItem() {}
	public static class Type {
		public Type() {}
	}
}
