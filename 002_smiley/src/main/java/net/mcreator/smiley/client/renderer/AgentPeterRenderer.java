/*
 * Renders AgentPeterEntity with GeckoLib and adds a BlockAndItemGeoLayer that draws one item at
 * the model's GRAB_HOLD bone. The item is placed with a right-hand third-person transform plus an
 * extra offset, a turn and an enlargement.
 */
package net.mcreator.smiley.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.entity.model.AgentPeterModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class AgentPeterRenderer extends GeoEntityRenderer<AgentPeterEntity> {
	public AgentPeterRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new AgentPeterModel());
		this.f_114477_ = 0.95f;
		addRenderLayer(new BlockAndItemGeoLayer<AgentPeterEntity>(this) {
			@Override
			protected ItemStack getStackForBone(GeoBone bone, AgentPeterEntity animatable) {
				// Returning null makes the layer draw nothing for a bone, so only GRAB_HOLD can
				// carry an item, and only when m_41619_ is false for the stack from m_21205_.
				if (!"GRAB_HOLD".equals(bone.getName()))
					return null;
				ItemStack stack = animatable.m_21205_();
				return stack.m_41619_() ? null : stack;
			}

			@Override
			protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, AgentPeterEntity animatable) {
				return ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
			}

			@Override
			protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, AgentPeterEntity animatable,
					MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
				// m_85836_ and m_85849_ wrap the offset (0.03, -0.05, -0.02), the 180-degree turn
				// about Axis.f_252436_ and the 1.18 factor, so these adjustments reach only this
				// stack's draw; their order matters because each one composes onto the previous.
				poseStack.m_85836_();
				poseStack.m_85837_(0.03, -0.05, -0.02);
				poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
				poseStack.m_85841_(1.18f, 1.18f, 1.18f);
				super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
				poseStack.m_85849_();
			}
		});
	}
}
