// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

public class Block extends net.minecraft.world.level.block.state.BlockBehaviour {
	public Block() {}
	public static int UPDATE_ALL;
	public net.minecraft.world.level.block.state.BlockState defaultBlockState() { return null; }
	public net.minecraft.world.level.block.state.BlockState m_49966_() { return null; }
	public static net.minecraft.world.level.block.Block COLLIDER;
	public static java.lang.Object m_49796_(double a0, double a1, double a2, double a3, double a4, double a5) { return null; }
	public java.lang.Object m_7753_(net.minecraft.world.level.block.state.BlockState a0, net.minecraft.world.level.BlockGetter a1, net.minecraft.core.BlockPos a2) { return null; }
}
