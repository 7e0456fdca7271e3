// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.state.BlockState.
package net.minecraft.world.level.block.state;

public class BlockState extends net.minecraft.world.level.block.state.BlockBehaviour.BlockStateBase {
	public BlockState() {}
	public net.minecraft.world.level.block.Block getBlock() { return null; }
	public boolean m_155947_() { return false; }
	public boolean m_204336_(net.minecraft.tags.TagKey<net.minecraft.world.level.block.Block> a0) { return false; }
	public boolean m_247087_() { return false; }
	public boolean m_60713_(net.minecraft.world.level.block.Block a0) { return false; }
	public net.minecraft.world.level.block.Block m_60734_() { return null; }
	public boolean m_60783_(net.minecraft.server.level.ServerLevel a0, net.minecraft.core.BlockPos a1, net.minecraft.core.Direction a2) { return false; }
	public boolean m_60795_() { return false; }
	public float m_60800_(net.minecraft.world.level.Level a0, net.minecraft.core.BlockPos a1) { return 0; }
	public float m_60800_(net.minecraft.server.level.ServerLevel a0, net.minecraft.core.BlockPos a1) { return 0; }
	public boolean m_60804_(net.minecraft.server.level.ServerLevel a0, net.minecraft.core.BlockPos a1) { return false; }
	public boolean m_60804_(net.minecraft.world.level.Level a0, net.minecraft.core.BlockPos a1) { return false; }
	public net.minecraft.world.phys.shapes.VoxelShape m_60812_(net.minecraft.server.level.ServerLevel a0, net.minecraft.core.BlockPos a1) { return null; }
	public net.minecraft.world.level.material.FluidState m_60819_() { return null; }
	public <R> R canBeReplaced() { return null; }
	public <R> R is(java.lang.Object a0) { return null; }
	public <R> R isFaceSturdy(net.minecraft.server.level.ServerLevel a0, net.minecraft.core.BlockPos a1, net.minecraft.core.Direction a2) { return null; }
	public float m_60800_(java.lang.String a0, net.minecraft.core.BlockPos a1) { return 0; }
	public <R> R m_61124_(net.minecraft.world.level.block.state.properties.IntegerProperty a0, int a1) { return null; }
}
