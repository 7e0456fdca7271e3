/*
 * GeckoLib renderer for ThatthingEntity. The constructor gives the superclass one new
 * ThatthingModel, which serves every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.ThatthingEntity;
import net.mcreator.smiley.entity.model.ThatthingModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ThatthingRenderer extends GeoEntityRenderer<ThatthingEntity> {
	public ThatthingRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ThatthingModel());
		this.f_114477_ = 0.5f;
	}
}
