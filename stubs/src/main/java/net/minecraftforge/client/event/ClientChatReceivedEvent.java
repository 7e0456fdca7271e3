// Stand-in for Forge's ClientChatReceivedEvent: posted when a chat line reaches the client, before it is shown; cancelling hides it.
package net.minecraftforge.client.event;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;

public class ClientChatReceivedEvent extends Event {
	private Component message;
	private final UUID sender;

	public ClientChatReceivedEvent(Component message, UUID sender) {
		this.message = message;
		this.sender = sender;
	}

	public Component getMessage() {
		return message;
	}

	public UUID getSender() {
		return sender;
	}

	/** A system message (not from a player); an overlay one goes to the action bar. */
	public static class System extends ClientChatReceivedEvent {
		private final boolean overlay;

		public System(Component message, boolean overlay) {
			super(message, null);
			this.overlay = overlay;
		}
	}
}
