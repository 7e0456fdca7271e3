/*
 * Points GeckoLib at fixed geometry, texture and animation files for SmilingEndFinalFormEntity in
 * the smiley namespace, built through SmileyResourceLocation.of.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.SmilingEndFinalFormEntity;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SmilingEndFinalFormModel extends GeoModel<SmilingEndFinalFormEntity> {
    @Override
    public ResourceLocation getModelResource(SmilingEndFinalFormEntity animatable) {
        return SmileyResourceLocation.of("smiley", "geo/smiling_end_final_form.geo.json");
    }

    /**
     * The texture is smiling_titan.png rather than a name matching the geo and animation files,
     * and it is the same for every instance.
     */
    @Override
    public ResourceLocation getTextureResource(SmilingEndFinalFormEntity animatable) {
        return SmileyResourceLocation.of("smiley", "textures/entity/smiling_titan.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SmilingEndFinalFormEntity animatable) {
        return SmileyResourceLocation.of("smiley", "animations/smiling_end_final_form.animation.json");
    }
}
