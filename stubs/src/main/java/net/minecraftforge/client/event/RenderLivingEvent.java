// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.RenderLivingEvent.
package net.minecraftforge.client.event;

public class RenderLivingEvent extends net.minecraftforge.eventbus.api.Event {
	public RenderLivingEvent() {}
	public static class Pre<T, U> extends net.minecraftforge.client.event.RenderLivingEvent {
		public Pre() {}
		public net.minecraft.resources.ResourceLocation getEntity() { return null; }
		public com.mojang.blaze3d.vertex.PoseStack getPoseStack() { return null; }
	}
}
