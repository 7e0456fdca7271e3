/*
 * GeckoLib asks this model for the animation, geometry and texture locations of each
 * YoquieroTacoBellEntity. Every method ignores its entity argument and builds a new
 * ResourceLocation in the smiley namespace on each call.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.YoquieroTacoBellEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Fixed asset paths named after the registry id "yoquierotacobell"; all pets share one texture.
 */
public class YoquieroTacoBellModel extends GeoModel<YoquieroTacoBellEntity> {
	@Override
	public ResourceLocation getAnimationResource(YoquieroTacoBellEntity entity) {
		return new ResourceLocation("smiley", "animations/yoquierotacobell.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(YoquieroTacoBellEntity entity) {
		return new ResourceLocation("smiley", "geo/yoquierotacobell.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(YoquieroTacoBellEntity entity) {
		// Unlike the geo and animation paths, the texture file name ends in a _textures suffix.
		return new ResourceLocation("smiley", "textures/entities/yoquierotacobell_textures.png");
	}
}
