// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.RenderLevelStageEvent.
package net.minecraftforge.client.event;

public class RenderLevelStageEvent extends net.minecraftforge.eventbus.api.Event {
	public RenderLevelStageEvent() {}
	public com.mojang.blaze3d.vertex.PoseStack getPoseStack() { return null; }
	public net.minecraftforge.client.event.RenderLevelStageEvent.Stage getStage() { return null; }
	public net.minecraft.world.phys.Vec3 getCamera() { return null; }
	public float getPartialTick() { return 0; }
	public static class Stage extends net.minecraftforge.client.event.RenderLevelStageEvent {
		public Stage() {}
		public static net.minecraftforge.client.event.RenderLevelStageEvent.Stage AFTER_ENTITIES;
		public static net.minecraftforge.client.event.RenderLevelStageEvent.Stage AFTER_PARTICLES;
	}
}
