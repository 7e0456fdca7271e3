// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.ServerChatEvent.
package net.minecraftforge.event;

public class ServerChatEvent extends net.minecraftforge.eventbus.api.Event {
	public ServerChatEvent() {}
	public net.minecraft.server.level.ServerPlayer getPlayer() { return null; }
	public java.lang.String getRawText() { return null; }
}
