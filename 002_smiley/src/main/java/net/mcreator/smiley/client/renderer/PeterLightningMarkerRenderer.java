/*
 * Renders PeterLightningMarkerEntity with GeckoLib at double size, but only while isBeamActive
 * reports true; f_114477_ is set to 0.
 */
package net.mcreator.smiley.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.smiley.entity.PeterLightningMarkerEntity;
import net.mcreator.smiley.entity.model.PeterLightningMarkerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PeterLightningMarkerRenderer extends GeoEntityRenderer<PeterLightningMarkerEntity> {
	public PeterLightningMarkerRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new PeterLightningMarkerModel());
		this.f_114477_ = 0f;
	}

	@Override
	public void m_7392_(PeterLightningMarkerEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
			int packedLight) {
		// The check comes before m_85836_, so the early return leaves the pose stack untouched,
		// and this renderer draws nothing for the entity while the beam is inactive.
		if (!entity.isBeamActive())
			return;

		poseStack.m_85836_();
		poseStack.m_85841_(2.0f, 2.0f, 2.0f);
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
		poseStack.m_85849_();
	}
}
