// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.phys.BlockHitResult.
package net.minecraft.world.phys;

public class BlockHitResult {
	public BlockHitResult() {}
	public net.minecraft.world.phys.HitResult.Type m_6662_() { return null; }
	public net.minecraft.core.BlockPos m_82425_() { return null; }
	public net.minecraft.world.phys.Vec3 m_82450_() { return null; }
}
