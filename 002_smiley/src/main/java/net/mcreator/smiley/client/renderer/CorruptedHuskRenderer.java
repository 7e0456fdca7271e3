/*
 * Renders CorruptedHuskEntity with GeckoLib using CorruptedHuskModel, doubling it on every axis
 * before each draw, with f_114477_ set to 1.4.
 */
package net.mcreator.smiley.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.smiley.entity.CorruptedHuskEntity;
import net.mcreator.smiley.entity.model.CorruptedHuskModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CorruptedHuskRenderer extends GeoEntityRenderer<CorruptedHuskEntity> {

    public CorruptedHuskRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CorruptedHuskModel());
        this.f_114477_ = 1.4f;
    }

    @Override
    public void m_7392_(CorruptedHuskEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The factor 2 is applied to the incoming pose stack right before the superclass draw, so
        // the model comes out at twice the size of its geometry on each axis.
        poseStack.m_85841_(2f, 2f, 2f);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
