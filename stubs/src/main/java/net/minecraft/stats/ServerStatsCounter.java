// Stand-in for the game class net.minecraft.stats.ServerStatsCounter: one player's statistics on the server.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class ServerStatsCounter {
	private final Map<Stat<?>, Integer> values = new HashMap<>();

	/** getValue */
	public int m_13015_(Stat<?> stat) { return values.getOrDefault(stat, 0); }

	/** increment */
	public void m_13023_(Stat<?> stat, int by) { values.merge(stat, by, Integer::sum); }
}
