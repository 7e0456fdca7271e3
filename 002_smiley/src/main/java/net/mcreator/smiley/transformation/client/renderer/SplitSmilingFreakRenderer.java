/*
 * Renders SplitSmilingFreakEntity via GeckoLib with SplitSmilingFreakModel. Like
 * DeepSmilingRenderer, it draws the texture with RenderType.m_110473_, but it sets the inherited
 * f_114477_ to 0 instead of 0.6.
 */
package net.mcreator.smiley.transformation.client.renderer;

import net.mcreator.smiley.transformation.client.model.SplitSmilingFreakModel;
import net.mcreator.smiley.transformation.entity.SplitSmilingFreakEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SplitSmilingFreakRenderer extends GeoEntityRenderer<SplitSmilingFreakEntity> {

	public SplitSmilingFreakRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SplitSmilingFreakModel());
		this.f_114477_ = 0f;
	}

	@Override
	public RenderType getRenderType(SplitSmilingFreakEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
		// Every instance gets the same render type, whatever the entity's state.
		return RenderType.m_110473_(texture);
	}

}
