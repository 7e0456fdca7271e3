/*
 * GeckoLib renderer for TheDissolverEntity. The constructor hands the superclass one new
 * TheDissolverModel, used for every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.TheDissolverEntity;
import net.mcreator.smiley.entity.model.TheDissolverModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheDissolverRenderer extends GeoEntityRenderer<TheDissolverEntity> {
	public TheDissolverRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new TheDissolverModel());
		this.f_114477_ = 0.5f;
	}
}
