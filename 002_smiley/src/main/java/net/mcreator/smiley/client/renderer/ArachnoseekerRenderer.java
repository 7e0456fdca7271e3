/*
 * Renders ArachnoseekerEntity, including MiniArachnoseekerEntity instances, with one GeckoLib
 * model and sizes each entity per draw. Minis use a fixed 0.55 factor and all others a factor read
 * from SmileyExpansionConfig, with f_114477_ adjusted to match.
 */
package net.mcreator.smiley.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.smiley.config.SmileyExpansionConfig;
import net.mcreator.smiley.entity.ArachnoseekerEntity;
import net.mcreator.smiley.entity.MiniArachnoseekerEntity;
import net.mcreator.smiley.entity.model.ArachnoseekerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ArachnoseekerRenderer extends GeoEntityRenderer<ArachnoseekerEntity> {
	public ArachnoseekerRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ArachnoseekerModel());
		this.f_114477_ = 0.55f;
	}

	@Override
	public void m_7392_(ArachnoseekerEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
			int packedLight) {
		poseStack.m_85836_();
		if (entity instanceof MiniArachnoseekerEntity) {
			poseStack.m_85841_(0.55f, 0.55f, 0.55f);
			// f_114477_ belongs to the renderer, not to the entity, so every draw rewrites it and
			// it keeps the last entity's value; a mini always sets 0.3.
			this.f_114477_ = 0.3f;
		} else {
			// The config value is read on every draw rather than cached. A scale of 2.0 gives a
			// model twice as large and f_114477_ = 0.55 × 2.0 = 1.1.
			float scale = SmileyExpansionConfig.COMMON.arachnoseekerSizeMultiplier.get().floatValue();
			poseStack.m_85841_(scale, scale, scale);
			this.f_114477_ = 0.55f * scale;
		}
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
		poseStack.m_85849_();
	}
}
