// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.server.IntegratedServer.
package net.minecraft.client.server;

public class IntegratedServer {
	public IntegratedServer() {}
	public net.minecraft.server.level.ServerLevel m_129783_() { return null; }
}
