// Stand-in for the game interface net.minecraft.network.protocol.Packet: a message of the game's own protocol to a listener
// of type T (the stand-in's server connection records and prints what it sends).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
