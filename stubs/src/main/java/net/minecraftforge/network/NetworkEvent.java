// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.network.NetworkEvent.
package net.minecraftforge.network;

public class NetworkEvent extends net.minecraftforge.eventbus.api.Event {
	public NetworkEvent() {}
	public static class Context extends net.minecraftforge.network.NetworkEvent {
		public Context() {}
		public <R> R enqueueWork(java.lang.Object a0) { return null; }
		public net.minecraft.server.level.ServerPlayer getSender() { return null; }
		public <R> R setPacketHandled(boolean a0) { return null; }
	}
}
