// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.TickEvent.
package net.minecraftforge.event;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
	public TickEvent() {}
	public static class ClientTickEvent extends net.minecraftforge.event.TickEvent {
		public ClientTickEvent() {}
		public net.minecraftforge.event.TickEvent.Phase phase;
	}
	public static class LevelTickEvent extends net.minecraftforge.event.TickEvent {
		public LevelTickEvent() {}
		public net.minecraft.world.level.Level level;
		public net.minecraftforge.event.TickEvent.Phase phase;
	}
	public static enum Phase {
		END;
	}
	public static class PlayerTickEvent extends net.minecraftforge.event.TickEvent {
		public PlayerTickEvent() {}
		public net.minecraftforge.event.TickEvent.Phase phase;
		public net.minecraft.world.entity.player.Player player;
	}
	public static class ServerTickEvent extends net.minecraftforge.event.TickEvent {
		public ServerTickEvent() {}
		public net.minecraftforge.event.TickEvent.Phase phase;
		public net.minecraft.server.MinecraftServer getServer() { return null; }
	}
}
