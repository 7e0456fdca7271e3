package net.mcreator.smiley.endingaddon;

import net.mcreator.smiley.globalstats.GlobalEndingStatsApi;
import net.minecraft.server.level.ServerPlayer;

/**
 * Hands each ending reached on to the global stats service, and formats play times.
 */
public final class EndingStatsWebReporter {
	private EndingStatsWebReporter() {
	}

	/**
	 * The report carries the player's name and UUID, the play time in seconds and as text, and the
	 * cheat flag. The service takes no day for an ending.
	 */
	public static void report(ServerPlayer player, String ending, long playSeconds, long day, boolean cheated) {
		GlobalEndingStatsApi.reportEnding(ending, player.m_36316_().getName(), player.m_20148_().toString(), playSeconds, formatTime(playSeconds), cheated);
	}

	/**
	 * Hours, minutes and seconds, two digits each: 3725 gives 01:02:05.
	 */
	public static String formatTime(long seconds) {
		long safe = Math.max(0L, seconds);
		return String.format("%02d:%02d:%02d", safe / 3600L, safe / 60L % 60L, safe % 60L);
	}
}
