/*
 * GeckoLib renderer for FloatingEyeEntity. The constructor passes one new FloatingEyeModel to the
 * superclass, used for every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.FloatingEyeEntity;
import net.mcreator.smiley.entity.model.FloatingEyeModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FloatingEyeRenderer extends GeoEntityRenderer<FloatingEyeEntity> {
	public FloatingEyeRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new FloatingEyeModel());
		this.f_114477_ = 0.5f;
	}
}
