/*
 * Supplies GeckoLib with the animation, geometry and texture locations for a WraithEntity in the
 * smiley namespace. The first two are fixed, and the texture is picked per entity.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.WraithEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WraithModel extends GeoModel<WraithEntity> {

	@Override
	public ResourceLocation getAnimationResource(WraithEntity entity) {
		return new ResourceLocation("smiley", "animations/wraith.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(WraithEntity entity) {
		return new ResourceLocation("smiley", "geo/wraith.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(WraithEntity entity) {
		// The name from getTexture becomes textures/entities/<name>.png, so each entity can use a
		// different skin.
		return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
	}

}
