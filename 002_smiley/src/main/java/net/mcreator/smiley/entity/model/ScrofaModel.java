/*
 * Supplies GeckoLib with the scrofa geometry and animation files, which are fixed, and a texture
 * that each ScrofaEntity selects.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.ScrofaEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ScrofaModel extends GeoModel<ScrofaEntity> {
    @Override
    public ResourceLocation getAnimationResource(ScrofaEntity entity) {
        return new ResourceLocation("smiley", "animations/scrofa.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ScrofaEntity entity) {
        return new ResourceLocation("smiley", "geo/scrofa.geo.json");
    }

    /**
     * Builds the path as textures/entities/ plus the getTexture() result plus .png; for example,
     * abc gives textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(ScrofaEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }

}
