/*
 * Maps HumanSpiderEntity to fixed geometry, texture and animation files in the smiley namespace,
 * each built through SmileyResourceLocation.of.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.HumanSpiderEntity;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HumanSpiderModel extends GeoModel<HumanSpiderEntity> {
    @Override
    public ResourceLocation getModelResource(HumanSpiderEntity animatable) {
        return SmileyResourceLocation.of("smiley", "geo/human_spider.geo.json");
    }

    /**
     * Every instance gets this one texture, whose name ends in _textures, and the returned path
     * must match the asset file exactly.
     */
    @Override
    public ResourceLocation getTextureResource(HumanSpiderEntity animatable) {
        return SmileyResourceLocation.of("smiley", "textures/entity/human_spider_textures.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HumanSpiderEntity animatable) {
        return SmileyResourceLocation.of("smiley", "animations/human_spider.animation.json");
    }
}
