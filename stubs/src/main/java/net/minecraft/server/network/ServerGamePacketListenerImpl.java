// Stand-in (generated from the mod's calls) for the game class net.minecraft.server.network.ServerGamePacketListenerImpl.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {
	public ServerGamePacketListenerImpl() {}
	public <R> R m_9774_(net.minecraft.core.Direction a0, double a1, double a2, float a3, float a4) { return null; }
}
