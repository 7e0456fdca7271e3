// Stand-in for the game interface net.minecraft.network.protocol.game.ClientGamePacketListener: the client side of a game
// connection, the receiver of the Clientbound packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
