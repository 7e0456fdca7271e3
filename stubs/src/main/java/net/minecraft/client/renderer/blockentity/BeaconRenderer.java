// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.blockentity.BeaconRenderer.
package net.minecraft.client.renderer.blockentity;

public class BeaconRenderer {
	public BeaconRenderer() {}
	public static void m_112184_(com.mojang.blaze3d.vertex.PoseStack a0, net.minecraft.client.renderer.MultiBufferSource a1, net.minecraft.resources.ResourceLocation a2, float a3, float a4, long a5, int a6, int a7, float[] a8, float a9, float a10) { }
}
