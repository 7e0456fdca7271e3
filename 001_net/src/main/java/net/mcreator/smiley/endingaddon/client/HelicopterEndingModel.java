/*
 * Points the geckolib model at fixed animation, geometry and texture files in the smiley
 * namespace. It returns the same three locations for every helicopter entity, whatever that
 * entity's state.
 */
package net.mcreator.smiley.endingaddon.client;

import net.mcreator.smiley.endingaddon.HelicopterEndingEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HelicopterEndingModel extends GeoModel<HelicopterEndingEntity> {
	@Override
	public ResourceLocation getAnimationResource(HelicopterEndingEntity object) {
		return new ResourceLocation("smiley", "animations/helicopter.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HelicopterEndingEntity object) {
		return new ResourceLocation("smiley", "geo/helicopter.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HelicopterEndingEntity object) {
		return new ResourceLocation("smiley", "textures/entities/helicopter_textures.png");
	}
}
