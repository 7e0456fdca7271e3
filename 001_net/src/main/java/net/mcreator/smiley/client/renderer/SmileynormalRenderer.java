/*
 * GeckoLib renderer for SmileynormalEntity. The constructor hands the superclass one new
 * SmileynormalModel, used for every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.SmileynormalEntity;
import net.mcreator.smiley.entity.model.SmileynormalModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SmileynormalRenderer extends GeoEntityRenderer<SmileynormalEntity> {
	public SmileynormalRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SmileynormalModel());
		this.f_114477_ = 0.5f;
	}
}
