// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.network.NetworkEvent.
package net.minecraftforge.network;

public class NetworkEvent extends net.minecraftforge.eventbus.api.Event {
	public NetworkEvent() {}
	public static class Context extends net.minecraftforge.network.NetworkEvent {
		public Context() {}
	}
}
