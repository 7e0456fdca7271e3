/*
 * Renders SufferingSmileyOverlayEntity through GeckoLib's GeoEntityRenderer, which draws the
 * animated mesh from SufferingSmileyOverlayModel.
 */
package net.mcreator.smiley.transformation.client.renderer;

import net.mcreator.smiley.transformation.client.model.SufferingSmileyOverlayModel;
import net.mcreator.smiley.transformation.entity.SufferingSmileyOverlayEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Like the other transformation renderers: its own SufferingSmileyOverlayModel, no shadow, and a
 * render type taken from the texture alone.
 */
public class SufferingSmileyOverlayRenderer extends GeoEntityRenderer<SufferingSmileyOverlayEntity> {

	public SufferingSmileyOverlayRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SufferingSmileyOverlayModel());
		// A zero radius means no ground shadow is drawn under the overlay.
		this.f_114477_ = 0f;
	}

	@Override
	public RenderType getRenderType(SufferingSmileyOverlayEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
		// Only the texture decides the type: the animatable, buffer source and partial tick are
		// ignored. Every instance and frame with the same texture therefore gets the same render
		// type.
		return RenderType.m_110473_(texture);
	}

}
