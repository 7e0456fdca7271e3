/*
 * Gives GeckoLib the mammoth geometry and animation files for every MammothEntity, while the
 * texture path comes from each entity.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.MammothEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MammothModel extends GeoModel<MammothEntity> {
    @Override
    public ResourceLocation getAnimationResource(MammothEntity entity) {
        return new ResourceLocation("smiley", "animations/mammoth.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(MammothEntity entity) {
        return new ResourceLocation("smiley", "geo/mammoth.geo.json");
    }

    /**
     * Builds the path as textures/entities/ plus getTexture() plus .png; for example, abc gives
     * textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(MammothEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }

}
