// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.entity.EntityRenderer.
package net.minecraft.client.renderer.entity;

public class EntityRenderer<T> {
	public EntityRenderer() {}
	public java.lang.Object SleepingPlayerModel;
	public java.lang.Object f_114477_;
	public java.lang.Object m_5478_(net.minecraft.world.entity.Entity a0) { return null; }
	public java.lang.Object m_7392_(net.minecraft.world.entity.Entity a0, float a1, float a2, com.mojang.blaze3d.vertex.PoseStack a3, net.minecraft.client.renderer.MultiBufferSource a4, int a5) { return null; }
}
