/*
 * GeckoLib renderer for ScrofaEntity. The constructor passes one new ScrofaModel to the
 * superclass, used for every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.ScrofaEntity;
import net.mcreator.smiley.entity.model.ScrofaModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ScrofaRenderer extends GeoEntityRenderer<ScrofaEntity> {
	public ScrofaRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ScrofaModel());
		this.f_114477_ = 0.5f;
	}
}
