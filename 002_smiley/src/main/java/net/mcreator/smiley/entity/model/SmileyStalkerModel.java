/*
 * Supplies the smiley_stalker geometry and animation files to GeckoLib and builds the texture path
 * from each SmileyStalkerEntity's texture name.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.SmileyStalkerEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SmileyStalkerModel extends GeoModel<SmileyStalkerEntity> {
    @Override
    public ResourceLocation getAnimationResource(SmileyStalkerEntity entity) {
        return new ResourceLocation("smiley", "animations/smiley_stalker.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(SmileyStalkerEntity entity) {
        return new ResourceLocation("smiley", "geo/smiley_stalker.geo.json");
    }

    /**
     * Builds the path as textures/entities/ plus the name from getTexture() plus .png; for
     * example, abc becomes textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(SmileyStalkerEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }
}
