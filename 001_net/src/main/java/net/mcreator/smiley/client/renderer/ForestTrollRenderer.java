/*
 * GeckoLib renderer for ForestTrollEntity. The constructor gives the superclass one new
 * ForestTrollModel, which serves every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.ForestTrollEntity;
import net.mcreator.smiley.entity.model.ForestTrollModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ForestTrollRenderer extends GeoEntityRenderer<ForestTrollEntity> {
	public ForestTrollRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ForestTrollModel());
		this.f_114477_ = 0.5f;
	}
}
