/*
 * GeckoLib renderer for TentaclesEntity. The constructor passes one new TentaclesModel to the
 * superclass, used for every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.TentaclesEntity;
import net.mcreator.smiley.entity.model.TentaclesModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TentaclesRenderer extends GeoEntityRenderer<TentaclesEntity> {
	public TentaclesRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new TentaclesModel());
		this.f_114477_ = 0.5f;
	}
}
