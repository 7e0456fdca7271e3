// Stand-in for the game class net.minecraft.network.chat.ClickEvent: what clicking a chat text does (kept, not acted on).
package net.minecraft.network.chat;

public class ClickEvent {
	private final Action action;
	private final String value;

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
