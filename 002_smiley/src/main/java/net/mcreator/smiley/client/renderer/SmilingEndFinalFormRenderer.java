/*
 * Renders SmilingEndFinalFormEntity with GeckoLib using SmilingEndFinalFormModel, shrunk on every
 * axis before each draw, with f_114477_ set to 1.
 */
package net.mcreator.smiley.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.smiley.entity.SmilingEndFinalFormEntity;
import net.mcreator.smiley.entity.model.SmilingEndFinalFormModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SmilingEndFinalFormRenderer extends GeoEntityRenderer<SmilingEndFinalFormEntity> {
	public SmilingEndFinalFormRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SmilingEndFinalFormModel());
		this.f_114477_ = 1f;
	}

	@Override
	public void m_7392_(SmilingEndFinalFormEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
			int packedLight) {
		// 0.7625 applies uniformly, so a model part 4 blocks tall is drawn 3.05 blocks tall; keep
		// the three values equal to avoid distortion.
		poseStack.m_85841_(0.7625f, 0.7625f, 0.7625f);
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}
}
