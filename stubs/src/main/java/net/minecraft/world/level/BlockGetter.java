// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.BlockGetter.
package net.minecraft.world.level;

public class BlockGetter {
	public BlockGetter() {}
}
