/*
 * GeckoLib renderer for TheMonsterEntity. The constructor passes one new TheMonsterModel to the
 * superclass, used for every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.TheMonsterEntity;
import net.mcreator.smiley.entity.model.TheMonsterModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheMonsterRenderer extends GeoEntityRenderer<TheMonsterEntity> {
	public TheMonsterRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new TheMonsterModel());
		this.f_114477_ = 0.5f;
	}
}
