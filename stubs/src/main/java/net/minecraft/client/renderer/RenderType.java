// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.RenderType.
package net.minecraft.client.renderer;

public class RenderType {
	public RenderType() {}
	public static com.mojang.blaze3d.vertex.VertexConsumer m_110458_(net.minecraft.resources.ResourceLocation a0) { return null; }
	public static net.minecraft.client.renderer.RenderType m_110473_(net.minecraft.client.renderer.RenderType a0) { return null; }
	public static <R> R m_110473_(net.minecraft.resources.ResourceLocation a0) { return null; }
	public static net.minecraft.client.renderer.RenderType m_110502_() { return null; }
}
