// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.ItemDisplayContext.
package net.minecraft.world.item;

public class ItemDisplayContext {
	public ItemDisplayContext() {}
	public static net.minecraft.world.item.ItemDisplayContext THIRD_PERSON_RIGHT_HAND;
}
