/*
 * Gives GeckoLib the tentacles geometry and animation, which are fixed, and a texture path chosen
 * by each TentaclesEntity.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.TentaclesEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TentaclesModel extends GeoModel<TentaclesEntity> {
    @Override
    public ResourceLocation getAnimationResource(TentaclesEntity entity) {
        return new ResourceLocation("smiley", "animations/tentacles.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(TentaclesEntity entity) {
        return new ResourceLocation("smiley", "geo/tentacles.geo.json");
    }

    /**
     * Builds the path as textures/entities/ plus getTexture() plus .png; for example, abc gives
     * textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(TentaclesEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }

}
