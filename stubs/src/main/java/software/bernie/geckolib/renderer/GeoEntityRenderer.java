// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.renderer.GeoEntityRenderer.
package software.bernie.geckolib.renderer;

public class GeoEntityRenderer<T> extends net.minecraft.client.renderer.entity.EntityRenderer {
	public GeoEntityRenderer() {}
	public java.lang.Object scaleHeight;
	public java.lang.Object scaleWidth;
	public java.lang.Object getRenderType(java.lang.Object a0, net.minecraft.resources.ResourceLocation a1, net.minecraft.client.renderer.MultiBufferSource a2, float a3) { return null; }
	public java.lang.Object getRenderType(net.minecraft.world.entity.Entity a0, net.minecraft.resources.ResourceLocation a1, net.minecraft.client.renderer.MultiBufferSource a2, float a3) { return null; }
	public java.lang.Object getRenderType(net.minecraft.world.entity.PathfinderMob a0, net.minecraft.resources.ResourceLocation a1, net.minecraft.client.renderer.MultiBufferSource a2, float a3) { return null; }
	public java.lang.Object m_7392_(net.minecraft.world.entity.monster.Monster a0, float a1, float a2, com.mojang.blaze3d.vertex.PoseStack a3, net.minecraft.client.renderer.MultiBufferSource a4, int a5) { return null; }
	public java.lang.Object m_7392_(net.minecraft.world.entity.monster.Spider a0, float a1, float a2, com.mojang.blaze3d.vertex.PoseStack a3, net.minecraft.client.renderer.MultiBufferSource a4, int a5) { return null; }
	public java.lang.Object preRender(com.mojang.blaze3d.vertex.PoseStack a0, net.minecraft.world.entity.Entity a1, software.bernie.geckolib.cache.object.BakedGeoModel a2, net.minecraft.client.renderer.MultiBufferSource a3, com.mojang.blaze3d.vertex.VertexConsumer a4, boolean a5, float a6, int a7, int a8, float a9, float a10, float a11, float a12) { return null; }
	public java.lang.Object preRender(com.mojang.blaze3d.vertex.PoseStack a0, net.minecraft.world.entity.PathfinderMob a1, software.bernie.geckolib.cache.object.BakedGeoModel a2, net.minecraft.client.renderer.MultiBufferSource a3, com.mojang.blaze3d.vertex.VertexConsumer a4, boolean a5, float a6, int a7, int a8, float a9, float a10, float a11, float a12) { return null; }
	public java.lang.Object preRender(com.mojang.blaze3d.vertex.PoseStack a0, net.minecraft.world.entity.monster.Spider a1, software.bernie.geckolib.cache.object.BakedGeoModel a2, net.minecraft.client.renderer.MultiBufferSource a3, com.mojang.blaze3d.vertex.VertexConsumer a4, boolean a5, float a6, int a7, int a8, float a9, float a10, float a11, float a12) { return null; }
	public <R> R withScale(int a0) { return null; }
}
