// Stand-in for the game class net.minecraft.network.chat.ClickEvent: what clicking a chat text does (the host's `click` runs a command one).
package net.minecraft.network.chat;

public class ClickEvent {
	final Action action;
	final String value;

	public ClickEvent(Action action, String value) {
		this.action = action;
		this.value = value;
	}

	@Override
	public String toString() {
		return action + " " + value;
	}

	public static enum Action {
		RUN_COMMAND;
	}
}
