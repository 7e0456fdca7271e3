// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.LevelAccessor.
package net.minecraft.world.level;

public class LevelAccessor {
	public LevelAccessor() {}
}
