/*
 * Supplies the floating_eye geometry and animation files to GeckoLib, and builds the texture path
 * from each FloatingEyeEntity's own texture name.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.FloatingEyeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FloatingEyeModel extends GeoModel<FloatingEyeEntity> {
    @Override
    public ResourceLocation getAnimationResource(FloatingEyeEntity entity) {
        return new ResourceLocation("smiley", "animations/floating_eye.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(FloatingEyeEntity entity) {
        return new ResourceLocation("smiley", "geo/floating_eye.geo.json");
    }

    /**
     * Builds the texture path by joining getTexture() between textures/entities/ and .png, so a
     * name of abc becomes textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(FloatingEyeEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }
}
