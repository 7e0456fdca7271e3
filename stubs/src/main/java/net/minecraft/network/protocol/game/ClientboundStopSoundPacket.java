// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.protocol.game.ClientboundStopSoundPacket.
package net.minecraft.network.protocol.game;

public class ClientboundStopSoundPacket {
	public ClientboundStopSoundPacket() {}
}
