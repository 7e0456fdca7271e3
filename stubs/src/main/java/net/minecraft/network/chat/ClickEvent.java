// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.chat.ClickEvent.
package net.minecraft.network.chat;

public class ClickEvent {
	public ClickEvent() {}
	public static enum Action {
		RUN_COMMAND;
	}
}
