// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.protocol.game.ClientGamePacketListener.
package net.minecraft.network.protocol.game;

public class ClientGamePacketListener {
	public ClientGamePacketListener() {}
}
