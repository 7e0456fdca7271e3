// Stand-in (generated from the mod's calls) for the game class net.minecraft.server.level.ServerBossEvent.
package net.minecraft.server.level;

public class ServerBossEvent extends net.minecraft.world.BossEvent {
	public ServerBossEvent() {}
	public void m_6543_(net.minecraft.server.level.ServerPlayer a0) { }
	public void m_7706_() { }
	public <R> R m_142711_(float a0) { return null; }
	public <R> R m_8321_(boolean a0) { return null; }
}
