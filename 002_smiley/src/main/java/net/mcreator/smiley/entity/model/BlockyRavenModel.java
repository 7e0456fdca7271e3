/*
 * Points GeckoLib at the fixed geometry, texture and animation files for BlockyRavenEntity in the
 * smiley namespace, built through SmileyResourceLocation.of.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.BlockyRavenEntity;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BlockyRavenModel extends GeoModel<BlockyRavenEntity> {
    @Override
    public ResourceLocation getModelResource(BlockyRavenEntity animatable) {
        return SmileyResourceLocation.of("smiley", "geo/blocky_raven.geo.json");
    }

    /**
     * The texture name ends in _textures while the other two do not, and the returned path must
     * match the asset file exactly.
     */
    @Override
    public ResourceLocation getTextureResource(BlockyRavenEntity animatable) {
        return SmileyResourceLocation.of("smiley", "textures/entity/blocky_raven_textures.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BlockyRavenEntity animatable) {
        return SmileyResourceLocation.of("smiley", "animations/blocky_raven.animation.json");
    }
}
