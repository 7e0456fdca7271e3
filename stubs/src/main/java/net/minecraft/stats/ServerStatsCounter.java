// Stand-in (generated from the mod's calls) for the game class net.minecraft.stats.ServerStatsCounter.
package net.minecraft.stats;

public class ServerStatsCounter {
	public ServerStatsCounter() {}
	public <R> R m_13015_(java.lang.Object a0) { return null; }
}
