/*
 * Maps ArachnoseekerEntity to its geometry, texture and animation files in the smiley namespace
 * through SmileyResourceLocation.of, the same paths for every instance.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.ArachnoseekerEntity;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ArachnoseekerModel extends GeoModel<ArachnoseekerEntity> {
    @Override
    public ResourceLocation getModelResource(ArachnoseekerEntity animatable) {
        return SmileyResourceLocation.of("smiley", "geo/arachnoseeker.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ArachnoseekerEntity animatable) {
        // Unlike the geo and animation names, the texture name ends in _textures, and the returned
        // path must match the asset file exactly.
        return SmileyResourceLocation.of("smiley", "textures/entity/arachnoseeker_textures.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ArachnoseekerEntity animatable) {
        return SmileyResourceLocation.of("smiley", "animations/arachnoseeker.animation.json");
    }
}
