/*
 * Supplies GeckoLib with the cross geometry and animation files, which are fixed, and a texture
 * path that varies with each entity.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.CrosssEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CrosssModel extends GeoModel<CrosssEntity> {
    @Override
    public ResourceLocation getAnimationResource(CrosssEntity entity) {
        return new ResourceLocation("smiley", "animations/cross.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(CrosssEntity entity) {
        return new ResourceLocation("smiley", "geo/cross.geo.json");
    }

    /**
     * The path is textures/entities/, then whatever getTexture returns, then .png, so a return of
     * abc gives textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(CrosssEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }

}
