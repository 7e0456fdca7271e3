/*
 * GeckoLib renderer for MammothEntity. The constructor hands the superclass one new MammothModel,
 * used for every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.MammothEntity;
import net.mcreator.smiley.entity.model.MammothModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MammothRenderer extends GeoEntityRenderer<MammothEntity> {
	public MammothRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MammothModel());
		this.f_114477_ = 0.5f;
	}
}
