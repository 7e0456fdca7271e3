// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

public class RenderGuiOverlayEvent extends net.minecraftforge.eventbus.api.Event {
	public RenderGuiOverlayEvent() {}
	public static class Post extends net.minecraftforge.client.event.RenderGuiOverlayEvent {
		public Post() {}
	}
	public static class Pre<T, U> extends net.minecraftforge.client.event.RenderGuiOverlayEvent {
		public Pre() {}
	}
}
