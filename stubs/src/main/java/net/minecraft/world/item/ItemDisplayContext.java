// Stand-in for the game enum net.minecraft.world.item.ItemDisplayContext: where a held or shown item is drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext {
	THIRD_PERSON_RIGHT_HAND;
}
