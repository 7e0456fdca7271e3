/*
 * GeckoLib renderer for SmileyStalkerEntity. The constructor gives the superclass one new
 * SmileyStalkerModel, which serves every entity this renderer draws, and sets f_114477_ to 0.5.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.SmileyStalkerEntity;
import net.mcreator.smiley.entity.model.SmileyStalkerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SmileyStalkerRenderer extends GeoEntityRenderer<SmileyStalkerEntity> {
	public SmileyStalkerRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SmileyStalkerModel());
		this.f_114477_ = 0.5f;
	}
}
