// Stand-in for Forge's net.minecraftforge.event.server.ServerStoppedEvent: posted once a world's server has stopped.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class ServerStoppedEvent extends Event {
	public ServerStoppedEvent(MinecraftServer server) {
	}
}
