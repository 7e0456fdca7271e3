// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.protocol.game.ClientboundSetCameraPacket.
package net.minecraft.network.protocol.game;

public class ClientboundSetCameraPacket {
	public ClientboundSetCameraPacket() {}
}
