/*
 * GeckoLib renderer for TheSpiderEntity. The constructor gives the superclass one new
 * TheSpiderModel, which serves every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.TheSpiderEntity;
import net.mcreator.smiley.entity.model.TheSpiderModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheSpiderRenderer extends GeoEntityRenderer<TheSpiderEntity> {
	public TheSpiderRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new TheSpiderModel());
		this.f_114477_ = 0.5f;
	}
}
