// Stand-in for the game class net.minecraft.network.Connection: a player's network connection. The stand-in's client and
// server run in one process with no socket between them, so it has no netty channel.
package net.minecraft.network;

public class Connection {
	public Connection() {
	}

	/** The netty channel of the connection: none in the stand-in. */
	public io.netty.channel.Channel channel() {
		return null;
	}
}
