/*
 * Renders PeterLightningMarkerEntity with the agent_peter_laser geometry, texture and animation
 * files in the smiley namespace, built through SmileyResourceLocation.of.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.PeterLightningMarkerEntity;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The asset names here follow agent_peter_laser rather than the class name, so renaming either
 * side means updating these three paths together.
 */
public class PeterLightningMarkerModel extends GeoModel<PeterLightningMarkerEntity> {
    @Override
    public ResourceLocation getModelResource(PeterLightningMarkerEntity animatable) {
        return SmileyResourceLocation.of("smiley", "geo/agent_peter_laser.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PeterLightningMarkerEntity animatable) {
        return SmileyResourceLocation.of("smiley", "textures/entity/agent_peter_laser.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PeterLightningMarkerEntity animatable) {
        return SmileyResourceLocation.of("smiley", "animations/agent_peter_laser.animation.json");
    }
}
