// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.border.WorldBorder.
package net.minecraft.world.level.border;

public class WorldBorder {
	public WorldBorder() {}
	public boolean m_61937_(net.minecraft.core.BlockPos a0) { return false; }
	public <R> R isWithinBounds(net.minecraft.core.BlockPos a0) { return null; }
}
