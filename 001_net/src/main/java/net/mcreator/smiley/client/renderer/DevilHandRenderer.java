/*
 * GeckoLib renderer for DevilHandEntity. The constructor hands the superclass one new
 * DevilHandModel, used for every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.DevilHandEntity;
import net.mcreator.smiley.entity.model.DevilHandModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DevilHandRenderer extends GeoEntityRenderer<DevilHandEntity> {
	public DevilHandRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new DevilHandModel());
		this.f_114477_ = 0.5f;
	}
}
