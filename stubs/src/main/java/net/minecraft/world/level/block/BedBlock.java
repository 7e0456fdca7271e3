// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.BedBlock.
package net.minecraft.world.level.block;

public class BedBlock extends net.minecraft.world.level.block.Block {
	public BedBlock() {}
	public static net.minecraft.core.Direction m_49485_(net.minecraft.server.level.ServerLevel a0, net.minecraft.core.BlockPos a1) { return null; }
}
