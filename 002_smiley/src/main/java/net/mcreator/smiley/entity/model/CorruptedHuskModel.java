/*
 * Supplies GeckoLib with the geometry, texture and animation paths for CorruptedHuskEntity in the
 * smiley namespace, built through SmileyResourceLocation.of and identical for every instance.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.CorruptedHuskEntity;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CorruptedHuskModel extends GeoModel<CorruptedHuskEntity> {
    @Override
    public ResourceLocation getModelResource(CorruptedHuskEntity animatable) {
        return SmileyResourceLocation.of("smiley", "geo/corrupted_husk.geo.json");
    }

    /**
     * The texture name ends in _texture, singular, unlike the other two paths, and it must match
     * the asset file exactly.
     */
    @Override
    public ResourceLocation getTextureResource(CorruptedHuskEntity animatable) {
        return SmileyResourceLocation.of("smiley", "textures/entity/corrupted_husk_texture.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CorruptedHuskEntity animatable) {
        return SmileyResourceLocation.of("smiley", "animations/corrupted_husk.animation.json");
    }
}
