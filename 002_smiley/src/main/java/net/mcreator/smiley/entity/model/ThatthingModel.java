/*
 * Supplies the that_thing geometry and animation files for every ThatthingEntity and builds the
 * texture path from each entity's texture name.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.ThatthingEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ThatthingModel extends GeoModel<ThatthingEntity> {
    @Override
    public ResourceLocation getAnimationResource(ThatthingEntity entity) {
        return new ResourceLocation("smiley", "animations/that_thing.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ThatthingEntity entity) {
        return new ResourceLocation("smiley", "geo/that_thing.geo.json");
    }

    /**
     * Builds the path as textures/entities/ plus getTexture() plus .png; for example, abc gives
     * textures/entities/abc.png.
     */
    @Override
    public ResourceLocation getTextureResource(ThatthingEntity entity) {
        return new ResourceLocation("smiley", "textures/entities/" + entity.getTexture() + ".png");
    }

}
