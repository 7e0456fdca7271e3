/*
 * Renders SmilingEndFinalFormEntity with its GeckoLib model at three times size: the constructor
 * sets f_114477_ to 3.0F, and render scales the pose stack by 3 on every axis before handing off
 * to the base renderer.
 */
package net.mcreator.smiley.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.smiley.entity.SmilingEndFinalFormEntity;
import net.mcreator.smiley.entity.model.SmilingEndFinalFormModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SmilingEndFinalFormRenderer extends GeoEntityRenderer<SmilingEndFinalFormEntity> {

	public SmilingEndFinalFormRenderer(EntityRendererProvider.Context context) {
		super(context, new SmilingEndFinalFormModel());
		this.f_114477_ = 3.0F;
	}

	public void render(SmilingEndFinalFormEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		poseStack.m_85841_(3.0F, 3.0F, 3.0F);
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}
}
