/*
 * Tells GeckoLib to use the forest_troll geometry and animation for every ForestTrollEntity, with
 * a texture path taken from each entity.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.ForestTrollEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ForestTrollModel extends GeoModel<ForestTrollEntity> {
    @Override
    public ResourceLocation getAnimationResource(ForestTrollEntity entity) {
        return new ResourceLocation("smiley", "animations/forest_troll.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ForestTrollEntity entity) {
        return new ResourceLocation("smiley", "geo/forest_troll.geo.json");
    }

    /**
     * Builds the path as textures/entities/ plus the name from getTexture() plus .png; for
     * example, abc gives textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(ForestTrollEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }
}
