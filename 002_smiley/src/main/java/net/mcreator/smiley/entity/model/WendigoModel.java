/*
 * Supplies GeckoLib with the wendigo geometry and animation for every WendigoEntity and builds the
 * texture path from the entity.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.WendigoEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WendigoModel extends GeoModel<WendigoEntity> {
    @Override
    public ResourceLocation getAnimationResource(WendigoEntity entity) {
        return new ResourceLocation("smiley", "animations/wendigo.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(WendigoEntity entity) {
        return new ResourceLocation("smiley", "geo/wendigo.geo.json");
    }

    /**
     * Builds the path as textures/entities/ plus getTexture() plus .png; for example, abc gives
     * textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(WendigoEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }
}
