/*
 * Gives GeckoLib the devilhand geometry and animation, which are fixed, and a texture that each
 * DevilHandEntity chooses for itself.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.DevilHandEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DevilHandModel extends GeoModel<DevilHandEntity> {
    @Override
    public ResourceLocation getAnimationResource(DevilHandEntity entity) {
        return new ResourceLocation("smiley", "animations/devilhand.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(DevilHandEntity entity) {
        return new ResourceLocation("smiley", "geo/devilhand.geo.json");
    }

    /**
     * The path is built as textures/entities/ plus getTexture() plus .png; for example, abc
     * resolves to textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(DevilHandEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }

}
