/*
 * GeckoLib renderer for CrosssEntity. The constructor gives the superclass one new CrosssModel,
 * which serves every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.CrosssEntity;
import net.mcreator.smiley.entity.model.CrosssModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CrosssRenderer extends GeoEntityRenderer<CrosssEntity> {
	public CrosssRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new CrosssModel());
		this.f_114477_ = 0.5f;
	}
}
