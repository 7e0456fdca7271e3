// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.entity.LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

public class LivingEntityRenderer extends net.minecraft.client.renderer.entity.EntityRenderer {
	public LivingEntityRenderer() {}
	public static int m_115338_(net.minecraft.client.player.LocalPlayer a0, float a1) { return 0; }
}
