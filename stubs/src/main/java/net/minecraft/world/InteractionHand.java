// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.InteractionHand.
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND, OFF_HAND;
}
