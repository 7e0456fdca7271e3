package net.mcreator.smiley.transformation.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.smiley.transformation.entity.SleepingPlayerEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * A player body lying on its back, drawn with the 64 by 64 player skin. The body is the wide-arm
 * player mesh; SleepingPlayerRenderer turns it to the entity's yaw and binds the skin.
 */
public class SleepingPlayerModel extends EntityModel<SleepingPlayerEntity> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("smiley", "sleeping_player"), "main");

	private final PlayerModel<LivingEntity> body;

	public SleepingPlayerModel(ModelPart root) {
		this.body = new PlayerModel<>(root, false);
	}

	public static LayerDefinition createBodyLayer() {
		return LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, false), 64, 64);
	}

	@Override
	public void m_6973_(SleepingPlayerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// A sleeping body does not move.
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		poseStack.m_85836_();
		// Raised by half the body's depth (2 pixels), then a quarter turn about X lays the standing
		// body on its back, face up, with the head towards +Z.
		poseStack.m_85837_(0.0D, 0.125D, 0.0D);
		poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
		// Entity models are built with Y pointing down; this flip and lift stand the body on the
		// origin, as living-entity renderers do.
		poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
		poseStack.m_85837_(0.0D, -1.501D, 0.0D);
		this.body.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		poseStack.m_85849_();
	}
}
