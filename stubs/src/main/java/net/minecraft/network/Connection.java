// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.Connection.
package net.minecraft.network;

public class Connection {
	public Connection() {}
	public net.minecraft.network.Connection connection;
	public io.netty.channel.Channel channel() { return null; }
}
