/*
 * Reuses the same smiley_monster geometry and animation files as SmileyModel, so the two entity
 * types differ here only through the texture each one names.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.SmileynormalEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SmileynormalModel extends GeoModel<SmileynormalEntity> {
    @Override
    public ResourceLocation getAnimationResource(SmileynormalEntity entity) {
        return new ResourceLocation("smiley", "animations/smiley_monster.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(SmileynormalEntity entity) {
        return new ResourceLocation("smiley", "geo/smiley_monster.geo.json");
    }

    /**
     * Builds the path as textures/entities/ plus getTexture() plus .png; for example, abc gives
     * textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(SmileynormalEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }
}
