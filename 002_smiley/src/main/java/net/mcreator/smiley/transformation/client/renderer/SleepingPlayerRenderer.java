/*
 * Draws SleepingPlayerEntity with SleepingPlayerModel rather than GeckoLib, using the owner's skin
 * as the texture. m_7392_ rotates and lowers the pose and draws the model into a buffer for the
 * texture chosen by m_5478_. It restores the pose before handing over to the base renderer.
 * m_5478_ reads the UUID the entity syncs and looks it up in the client's player list, falling
 * back to a default skin.
 */
package net.mcreator.smiley.transformation.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.UUID;

import net.mcreator.smiley.transformation.client.model.SleepingPlayerModel;
import net.mcreator.smiley.transformation.entity.SleepingPlayerEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

public class SleepingPlayerRenderer extends EntityRenderer<SleepingPlayerEntity> {
	/**
	 * Used only when the entity has no owner UUID yet, so DefaultPlayerSkin still receives a UUID
	 * to choose from.
	 */
	private static final UUID DEFAULT_SKIN_UUID = new UUID(0L, 0L);

	private final SleepingPlayerModel model;

	public SleepingPlayerRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.model = new SleepingPlayerModel(context.m_174023_(SleepingPlayerModel.LAYER_LOCATION));
		this.f_114477_ = 0.0f;
	}

	@Override
	public void m_7392_(SleepingPlayerEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		poseStack.m_85836_();
		// Turns the model to follow the entity's yaw; for a yaw of 90 the rotation is 180 - 90 =
		// 90 degrees.
		poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f - entityYaw));
		poseStack.m_85837_(0.0, -0.05, 0.0);
		ResourceLocation texture = this.m_5478_(entity);
		VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110458_(texture));
		this.model.m_7695_(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
		// Popping before the super call keeps the rotation and downward offset out of anything the
		// base renderer draws.
		poseStack.m_85849_();
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	@Override
	public ResourceLocation m_5478_(SleepingPlayerEntity entity) {
		UUID uuid = entity.getSkinUuid().orElse(DEFAULT_SKIN_UUID);
		ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
		// The connection is null when no client session exists, and the lookup finds nothing when
		// the owner is absent from the player list; both cases reach the default skin below.
		PlayerInfo playerInfo = connection == null ? null : connection.m_104949_(uuid);
		if (playerInfo != null) {
			return playerInfo.m_105337_();
		}
		return DefaultPlayerSkin.m_118627_(uuid);
	}
}
