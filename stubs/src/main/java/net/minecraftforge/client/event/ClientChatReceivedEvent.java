// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.ClientChatReceivedEvent.
package net.minecraftforge.client.event;

public class ClientChatReceivedEvent extends net.minecraftforge.eventbus.api.Event {
	public ClientChatReceivedEvent() {}
	public net.minecraft.network.chat.Component getMessage() { return null; }
	public static class System extends net.minecraftforge.client.event.ClientChatReceivedEvent {
		public System() {}
	}
}
