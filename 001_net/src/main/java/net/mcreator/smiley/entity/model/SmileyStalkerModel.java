/*
 * Gives GeckoLib the geometry, animation and texture paths for SmileyStalkerEntity. These are the
 * same three smiley_rework resources that SmileyModel returns, so both entities share one model,
 * animation set and texture.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.SmileyStalkerEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SmileyStalkerModel extends GeoModel<SmileyStalkerEntity> {
	@Override
	public ResourceLocation getAnimationResource(SmileyStalkerEntity entity) {
		return new ResourceLocation("smiley", "animations/smiley_rework.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SmileyStalkerEntity entity) {
		return new ResourceLocation("smiley", "geo/smiley_rework.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SmileyStalkerEntity entity) {
		return new ResourceLocation("smiley", "textures/entities/smiley_rework.png");
	}
}
