/*
 * Draws DeepSmilingEntity through GeckoLib using DeepSmilingModel. Only the render type is
 * overridden, so the model's texture is drawn with RenderType.m_110473_. The constructor also sets
 * the inherited f_114477_ to 0.6.
 */
package net.mcreator.smiley.transformation.client.renderer;

import net.mcreator.smiley.transformation.client.model.DeepSmilingModel;
import net.mcreator.smiley.transformation.entity.DeepSmilingEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DeepSmilingRenderer extends GeoEntityRenderer<DeepSmilingEntity> {

	public DeepSmilingRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new DeepSmilingModel());
		this.f_114477_ = 0.6f;
	}

	@Override
	public RenderType getRenderType(DeepSmilingEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
		// The render type is built from the texture GeckoLib resolved through the model; the
		// buffer source and partial tick are ignored.
		return RenderType.m_110473_(texture);
	}

}
