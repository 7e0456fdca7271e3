// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.entity.HumanoidMobRenderer.
package net.minecraft.client.renderer.entity;

public class HumanoidMobRenderer<T, U> extends net.minecraft.client.renderer.entity.MobRenderer {
	public HumanoidMobRenderer() {}
	public java.lang.Object m_5478_(java.lang.Object a0) { return null; }
}
