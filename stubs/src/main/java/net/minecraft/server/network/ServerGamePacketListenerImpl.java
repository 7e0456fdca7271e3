// Stand-in for the game class net.minecraft.server.network.ServerGamePacketListenerImpl: a player's connection on
// the server; what is sent through it reaches the player's client and is printed as [packet].
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	public final Connection connection;
	public final ServerPlayer player;
	/** Every packet sent, newest last. */
	public final java.util.List<Object> sent = new java.util.ArrayList<>();

	public ServerGamePacketListenerImpl(Connection connection, ServerPlayer player) {
		this.connection = connection;
		this.player = player;
	}

	public void m_9829_(Packet<?> packet) {
		sent.add(packet);
		stubhost.Host.out.println("[packet] " + packet.getClass().getSimpleName());
	}
	public void send(Packet<?> packet) { m_9829_(packet); }

	/** teleport: moves the player to the position and look. */
	public void m_9774_(double x, double y, double z, float yaw, float pitch) {
		player.m_7678_(x, y, z, yaw, pitch);
	}
}
