/*
 * Maps ThemooncrawlerEntity to the the_moon_crawler geometry and animation files, which are fixed,
 * while the texture path depends on each entity.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.ThemooncrawlerEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ThemooncrawlerModel extends GeoModel<ThemooncrawlerEntity> {
    @Override
    public ResourceLocation getAnimationResource(ThemooncrawlerEntity entity) {
        return new ResourceLocation("smiley", "animations/the_moon_crawler.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ThemooncrawlerEntity entity) {
        return new ResourceLocation("smiley", "geo/the_moon_crawler.geo.json");
    }

    /**
     * Builds the path as textures/entities/ plus the name returned by getTexture() plus .png; for
     * example, abc gives textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(ThemooncrawlerEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }

}
