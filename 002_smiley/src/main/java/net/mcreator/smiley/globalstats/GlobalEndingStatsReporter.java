package net.mcreator.smiley.globalstats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cheat tracking of the current runs, keyed by the player's UUID in string form. The ending
 * code reaches these maps by reflection to drop a player's entries.
 */
public final class GlobalEndingStatsReporter {
	/**
	 * Why a run counts as cheated; a reason starting with "gamemode:spectator" may be dropped by the
	 * ending code.
	 */
	static final Map<String, String> RUN_CHEAT_REASONS = new ConcurrentHashMap<>();
	static final Map<String, String> CHEAT_HINTS = new ConcurrentHashMap<>();
	static final Map<String, Long> LAST_DIRTY_SURVIVAL_ATTEMPT = new ConcurrentHashMap<>();

	private GlobalEndingStatsReporter() {
	}
}
