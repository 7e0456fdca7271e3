// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.multiplayer.ClientPacketListener.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
	public ClientPacketListener() {}
	public net.minecraft.client.multiplayer.PlayerInfo m_104949_(java.util.UUID a0) { return null; }
}
