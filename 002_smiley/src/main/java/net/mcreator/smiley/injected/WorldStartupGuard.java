/*
 * Checks whether a world can run its events. A level counts as ready once its time reaches 600
 * ticks and at least one of its players passes isPlayerReady. getLoadedSurfaceY gives a column's
 * surface height only when m_46805_ accepts that column.
 */
package net.mcreator.smiley.injected;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Shared gate that tells whether a world has run long enough and has a ready player.
 */
public final class WorldStartupGuard {
	private static final long STARTUP_GRACE_TICKS = 600L;
	private static final int PLAYER_READY_TICKS = 40;

	private WorldStartupGuard() {
	}

	public static boolean isWorldReady(@Nullable ServerLevel level) {
		// A null level, or one whose m_7654_ is null, is never ready.
		if (level == null || level.m_7654_() == null)
			return false;
		if (level.m_46467_() < STARTUP_GRACE_TICKS)
			return false;

		for (ServerPlayer player : level.m_6907_()) {
			if (isPlayerReady(player))
				return true;
		}
		return false;
	}

	public static boolean isPlayerReady(@Nullable ServerPlayer player) {
		// A ready player must have m_6084_ true, m_5833_ false and f_19797_ of at least 40.
		return player != null && player.m_6084_() && !player.m_5833_() && player.f_19797_ >= PLAYER_READY_TICKS;
	}

	/**
	 * Returns null when m_46805_ rejects the column's bottom position, so callers must handle
	 * null. Otherwise it returns the MOTION_BLOCKING_NO_LEAVES heightmap value at x, z.
	 */
	@Nullable
	public static Integer getLoadedSurfaceY(ServerLevel level, int x, int z) {
		BlockPos columnPos = new BlockPos(x, level.m_141937_(), z);
		if (!level.m_46805_(columnPos)) {
			return null;
		}

		return level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
	}
}
