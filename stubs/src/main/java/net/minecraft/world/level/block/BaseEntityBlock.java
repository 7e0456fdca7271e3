// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.BaseEntityBlock.
package net.minecraft.world.level.block;

public class BaseEntityBlock extends net.minecraft.world.level.block.Block {
	public BaseEntityBlock() {}
	public java.lang.Object m_142194_(net.minecraft.core.BlockPos a0, net.minecraft.world.level.block.state.BlockState a1) { return null; }
	public java.lang.Object m_5880_(net.minecraft.world.level.block.state.BlockState a0, net.minecraft.world.entity.player.Player a1, net.minecraft.world.level.BlockGetter a2, net.minecraft.core.BlockPos a3) { return null; }
	public java.lang.Object m_5939_(net.minecraft.world.level.block.state.BlockState a0, net.minecraft.world.level.BlockGetter a1, net.minecraft.core.BlockPos a2, net.minecraft.world.phys.shapes.CollisionContext a3) { return null; }
	public java.lang.Object m_5940_(net.minecraft.world.level.block.state.BlockState a0, net.minecraft.world.level.BlockGetter a1, net.minecraft.core.BlockPos a2, net.minecraft.world.phys.shapes.CollisionContext a3) { return null; }
	public java.lang.Object m_7420_(net.minecraft.world.level.block.state.BlockState a0, net.minecraft.world.level.BlockGetter a1, net.minecraft.core.BlockPos a2) { return null; }
	public java.lang.Object m_7514_(net.minecraft.world.level.block.state.BlockState a0) { return null; }
}
