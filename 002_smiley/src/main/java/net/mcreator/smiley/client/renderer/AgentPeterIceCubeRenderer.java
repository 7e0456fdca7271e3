/*
 * Renders AgentPeterIceCubeEntity with GeckoLib using AgentPeterIceCubeModel, with f_114477_ set
 * to 1 and a uniform factor applied to the pose stack before each draw.
 */
package net.mcreator.smiley.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.smiley.entity.AgentPeterIceCubeEntity;
import net.mcreator.smiley.entity.model.AgentPeterIceCubeModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AgentPeterIceCubeRenderer extends GeoEntityRenderer<AgentPeterIceCubeEntity> {
	public AgentPeterIceCubeRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new AgentPeterIceCubeModel());
		this.f_114477_ = 1f;
	}

	@Override
	public void m_7392_(AgentPeterIceCubeEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
			int packedLight) {
		// A factor of 1 on all three axes leaves the model at its geometry's size; to resize it,
		// change the three values together so its proportions stay equal.
		poseStack.m_85841_(1f, 1f, 1f);
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}
}
