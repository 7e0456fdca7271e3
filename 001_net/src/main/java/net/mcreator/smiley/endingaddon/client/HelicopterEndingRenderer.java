/*
 * Draws the helicopter entity with HelicopterEndingModel. It overrides the render type, which is
 * built from the model's texture, and sets the model's scale to 1.44.
 */
package net.mcreator.smiley.endingaddon.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.smiley.endingaddon.HelicopterEndingEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HelicopterEndingRenderer extends GeoEntityRenderer<HelicopterEndingEntity> {
	public HelicopterEndingRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new HelicopterEndingModel());
		this.f_114477_ = 2.0F;
	}

	@Override
	public RenderType getRenderType(HelicopterEndingEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Every frame uses the same render-type factory applied to whatever texture the model
		// supplies.
		return RenderType.m_110473_(texture);
	}

	@Override
	public void preRender(PoseStack poseStack, HelicopterEndingEntity entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Both scale factors are set on every pre-render, before the call to the base pre-render.
		// This keeps the width and height at 1.44 for each frame.
		this.scaleHeight = 1.44F;
		this.scaleWidth = 1.44F;
		super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
