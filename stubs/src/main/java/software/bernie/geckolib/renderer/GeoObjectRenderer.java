// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.renderer.GeoObjectRenderer.
package software.bernie.geckolib.renderer;

public class GeoObjectRenderer<T> {
	public GeoObjectRenderer() {}
	public net.minecraft.client.renderer.RenderType getRenderType(T a0, net.minecraft.resources.ResourceLocation a1, net.minecraft.client.renderer.MultiBufferSource a2, float a3) { return null; }
	public net.minecraft.resources.ResourceLocation getTextureLocation(T a0) { return null; }
	public void render(com.mojang.blaze3d.vertex.PoseStack a0, T a1, net.minecraft.client.renderer.MultiBufferSource a2, net.minecraft.client.renderer.RenderType a3, com.mojang.blaze3d.vertex.VertexConsumer a4, int a5) { }
	public net.minecraft.client.renderer.RenderType getRenderType(java.lang.Object a0, net.minecraft.resources.ResourceLocation a1, net.minecraft.client.renderer.MultiBufferSource.BufferSource a2, float a3) { return null; }
	public net.minecraft.client.renderer.RenderType getRenderType(software.bernie.geckolib.renderer.GeoObjectRenderer.SmileyJumpscarePreview a0, java.lang.Object a1, net.minecraft.client.renderer.MultiBufferSource.BufferSource a2, float a3) { return null; }
	public void withScale(float a0) { }
	public static class SmileyJumpscarePreview {
		public SmileyJumpscarePreview() {}
	}
}
