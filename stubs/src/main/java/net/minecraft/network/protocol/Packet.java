// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.protocol.Packet.
package net.minecraft.network.protocol;

public class Packet<T> {
	public Packet() {}
}
