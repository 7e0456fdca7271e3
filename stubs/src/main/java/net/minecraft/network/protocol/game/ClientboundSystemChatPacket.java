// Stand-in for the game record net.minecraft.network.protocol.game.ClientboundSystemChatPacket: a system chat line (or action
// bar text when overlay) sent to a client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSystemChatPacket(Component content, boolean overlay) implements Packet<ClientGamePacketListener> {
}
