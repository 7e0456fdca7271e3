package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.WraithCatEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The wraith_cat geo and animation files, as the loading-screen preview names them; the texture is
 * chosen per entity, like the other mobs' models.
 */
public class WraithCatModel extends GeoModel<WraithCatEntity> {
	@Override
	public ResourceLocation getAnimationResource(WraithCatEntity entity) {
		return new ResourceLocation("smiley", "animations/wraith_cat.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(WraithCatEntity entity) {
		return new ResourceLocation("smiley", "geo/wraith_cat.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(WraithCatEntity entity) {
		return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
	}
}
