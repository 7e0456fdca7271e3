// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.RenderPlayerEvent.
package net.minecraftforge.client.event;

public class RenderPlayerEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
	public RenderPlayerEvent() {}
	public static class Post extends net.minecraftforge.client.event.RenderPlayerEvent {
		public Post() {}
	}
	public static class Pre<T, U> extends net.minecraftforge.client.event.RenderPlayerEvent {
		public Pre() {}
	}
}
