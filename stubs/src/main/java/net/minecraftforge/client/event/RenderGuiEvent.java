// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.RenderGuiEvent.
package net.minecraftforge.client.event;

public class RenderGuiEvent extends net.minecraftforge.eventbus.api.Event {
	public RenderGuiEvent() {}
	public static class Post extends net.minecraftforge.client.event.RenderGuiEvent {
		public Post() {}
		public <R> R getGuiGraphics() { return null; }
		public int getWindow() { return 0; }
	}
}
