// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.protocol.game.ClientboundSystemChatPacket.
package net.minecraft.network.protocol.game;

public class ClientboundSystemChatPacket {
	public ClientboundSystemChatPacket() {}
	public net.minecraft.network.chat.Component content() { return null; }
}
