// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.DifficultyInstance.
package net.minecraft.world;

public class DifficultyInstance {
	public DifficultyInstance() {}
}
