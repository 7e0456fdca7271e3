/*
 * Gives GeckoLib the fixed geometry, animation and texture paths under the smiley namespace for
 * SmileyEntity. Every instance gets the same three resources, which are the same paths
 * SmileyStalkerModel returns.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.SmileyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SmileyModel extends GeoModel<SmileyEntity> {
	@Override
	public ResourceLocation getAnimationResource(SmileyEntity entity) {
		return new ResourceLocation("smiley", "animations/smiley_rework.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SmileyEntity entity) {
		return new ResourceLocation("smiley", "geo/smiley_rework.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SmileyEntity entity) {
		return new ResourceLocation("smiley", "textures/entities/smiley_rework.png");
	}
}
