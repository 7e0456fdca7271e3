// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.protocol.game.ClientboundSoundPacket.
package net.minecraft.network.protocol.game;

public class ClientboundSoundPacket {
	public ClientboundSoundPacket() {}
}
