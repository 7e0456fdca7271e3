/*
 * Gives GeckoLib the the_spider geometry and animation files, which are fixed, and a texture path
 * taken from each TheSpiderEntity.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.TheSpiderEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheSpiderModel extends GeoModel<TheSpiderEntity> {
    @Override
    public ResourceLocation getAnimationResource(TheSpiderEntity entity) {
        return new ResourceLocation("smiley", "animations/the_spider.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(TheSpiderEntity entity) {
        return new ResourceLocation("smiley", "geo/the_spider.geo.json");
    }

    /**
     * Builds the path as textures/entities/ plus getTexture() plus .png; for example, abc gives
     * textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(TheSpiderEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }
}
