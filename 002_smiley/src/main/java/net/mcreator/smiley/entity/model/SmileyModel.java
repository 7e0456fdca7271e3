/*
 * Uses the smiley_monster geometry and animation for every SmileyEntity and builds the texture
 * path from the entity's own texture name.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.SmileyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SmileyModel extends GeoModel<SmileyEntity> {
    @Override
    public ResourceLocation getAnimationResource(SmileyEntity entity) {
        return new ResourceLocation("smiley", "animations/smiley_monster.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(SmileyEntity entity) {
        return new ResourceLocation("smiley", "geo/smiley_monster.geo.json");
    }

    /**
     * Builds the path as textures/entities/ plus getTexture() plus .png, so a name of abc resolves
     * to textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(SmileyEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }
}
