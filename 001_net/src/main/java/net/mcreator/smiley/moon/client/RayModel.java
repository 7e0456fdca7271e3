/*
 * Points GeckoLib at the geometry, texture and animation files for RayEntity, all in the "smiley"
 * namespace. Each getter ignores its entity argument, so every ray uses the same three resources.
 */
package net.mcreator.smiley.moon.client;

import net.mcreator.smiley.moon.entity.RayEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RayModel extends GeoModel<RayEntity> {
	@Override
	public ResourceLocation getModelResource(RayEntity object) {
		return new ResourceLocation("smiley", "geo/ray.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RayEntity object) {
		return new ResourceLocation("smiley", "textures/entities/ray_textures.png");
	}

	@Override
	public ResourceLocation getAnimationResource(RayEntity animatable) {
		return new ResourceLocation("smiley", "animations/ray.animation.json");
	}
}
