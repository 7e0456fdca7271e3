/*
 * Draws SkeletonEndingEntity through one SkeletonEndingModel built per renderer instance. The
 * constructor also sets f_114477_ to 0.6F, above the 0.5 that most of the mob renderers use.
 */
package net.mcreator.smiley.endingaddon.client;

import net.mcreator.smiley.endingaddon.SkeletonEndingEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the skeleton, registered in EndingAddonClientRegistries.
 */
public class SkeletonEndingRenderer extends GeoEntityRenderer<SkeletonEndingEntity> {
	public SkeletonEndingRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SkeletonEndingModel());
		this.f_114477_ = 0.6F;
	}
}
