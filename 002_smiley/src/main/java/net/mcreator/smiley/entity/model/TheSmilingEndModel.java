/*
 * Holds the three paths for TheSmilingEndEntity as constants created once when the class loads, so
 * each getter returns the same instance without building a new one per call.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.TheSmilingEndEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheSmilingEndModel extends GeoModel<TheSmilingEndEntity> {
    private static final ResourceLocation MODEL =
            new ResourceLocation("smiley", "geo/the_smiling_end.geo.json");

    /**
     * The texture is fixed under textures/entities/, so unlike most models here it does not vary
     * by entity or call getTexture.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("smiley", "textures/entities/the_smiling_end.png");

    private static final ResourceLocation ANIMATION =
            new ResourceLocation("smiley", "animations/the_smiling_end.animation.json");

    /**
     * The animatable argument is never read, so every instance renders identically.
     */
    @Override
    public ResourceLocation getModelResource(TheSmilingEndEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(TheSmilingEndEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(TheSmilingEndEntity animatable) {
        return ANIMATION;
    }
}
