// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.Difficulty.
package net.minecraft.world;

public enum Difficulty {
	EASY, HARD, NORMAL, PEACEFUL;
}
