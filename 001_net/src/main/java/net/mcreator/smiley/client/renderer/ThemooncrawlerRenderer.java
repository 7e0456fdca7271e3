/*
 * GeckoLib renderer for ThemooncrawlerEntity. The constructor hands the superclass one new
 * ThemooncrawlerModel, used for every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.ThemooncrawlerEntity;
import net.mcreator.smiley.entity.model.ThemooncrawlerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ThemooncrawlerRenderer extends GeoEntityRenderer<ThemooncrawlerEntity> {
	public ThemooncrawlerRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ThemooncrawlerModel());
		this.f_114477_ = 0.5f;
	}
}
