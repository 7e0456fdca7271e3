// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

public class RenderGuiOverlayEvent extends net.minecraftforge.eventbus.api.Event {
	public RenderGuiOverlayEvent() {}
	public static class Post extends net.minecraftforge.client.event.RenderGuiOverlayEvent {
		public Post() {}
		public <R> R getGuiGraphics() { return null; }
		public <R> R getOverlay() { return null; }
		public net.minecraft.client.renderer.entity.player.PlayerRenderer getRenderer() { return null; }
		public <R> R getScreen() { return null; }
		public com.mojang.blaze3d.platform.Window getWindow() { return null; }
	}
	public static class Pre<T, U> extends net.minecraftforge.client.event.RenderGuiOverlayEvent {
		public Pre() {}
		public <R> R getAction() { return null; }
		public <R> R getButton() { return null; }
		public <R> R getEntity() { return null; }
		public <R> R getGuiGraphics() { return null; }
		public net.minecraft.resources.ResourceLocation getOverlay() { return null; }
		public net.minecraft.client.renderer.entity.player.PlayerRenderer getRenderer() { return null; }
		public <R> R getWindow() { return null; }
	}
}
