/*
 * Draws RayEntity through GeckoLib with a RayModel, scaled to 1.2 times its base size, using a
 * render type built from the texture alone.
 */
package net.mcreator.smiley.moon.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.smiley.moon.entity.RayEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RayRenderer extends GeoEntityRenderer<RayEntity> {
	public RayRenderer(EntityRendererProvider.Context context) {
		super(context, new RayModel());
		this.f_114477_ = 0.6f;
	}

	@Override
	public RenderType getRenderType(RayEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The render type depends only on the texture; the entity, buffer source and partial tick
		// are ignored.
		return RenderType.m_110473_(texture);
	}

	@Override
	public void preRender(PoseStack poseStack, RayEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Both scale factors are written on every call before delegating, so the inherited
		// pre-render step always works with 1.2 on both axes.
		this.scaleHeight = 1.2F;
		this.scaleWidth = 1.2F;
		super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
