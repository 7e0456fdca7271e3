// Stand-in for the game class net.minecraft.world.level.border.WorldBorder: the world's edge, at the game's default size.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
	private static final double HALF_SIZE = 2.9999984E7D;

	public boolean m_61937_(BlockPos pos) {
		return pos.getX() + 1 > -HALF_SIZE && pos.getX() < HALF_SIZE && pos.getZ() + 1 > -HALF_SIZE && pos.getZ() < HALF_SIZE;
	}
	public boolean isWithinBounds(BlockPos pos) { return m_61937_(pos); }
}
