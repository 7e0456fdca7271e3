// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.LightBlock.
package net.minecraft.world.level.block;

public class LightBlock extends net.minecraft.world.level.block.Block {
	public LightBlock() {}
	public static net.minecraft.world.level.block.state.properties.IntegerProperty f_153657_;
}
