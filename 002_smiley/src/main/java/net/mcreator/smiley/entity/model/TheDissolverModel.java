/*
 * Maps TheDissolverEntity to the thedissolver geometry and animation files, both fixed, and to a
 * texture path built from the entity itself.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.TheDissolverEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheDissolverModel extends GeoModel<TheDissolverEntity> {
    @Override
    public ResourceLocation getAnimationResource(TheDissolverEntity entity) {
        return new ResourceLocation("smiley", "animations/thedissolver.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(TheDissolverEntity entity) {
        return new ResourceLocation("smiley", "geo/thedissolver.geo.json");
    }

    /**
     * Builds the path as textures/entities/ plus the getTexture() result plus .png; for example,
     * abc yields textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(TheDissolverEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }
}
