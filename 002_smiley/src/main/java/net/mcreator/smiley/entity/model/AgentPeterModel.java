/*
 * Gives GeckoLib the fixed geometry, texture and animation paths for AgentPeterEntity in the
 * smiley namespace, each built through SmileyResourceLocation.of.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AgentPeterModel extends GeoModel<AgentPeterEntity> {
    /**
     * The entity argument is ignored, so all instances share one model, one texture and one
     * animation set.
     */
    @Override
    public ResourceLocation getModelResource(AgentPeterEntity animatable) {
        return SmileyResourceLocation.of("smiley", "geo/agent_peter.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AgentPeterEntity animatable) {
        return SmileyResourceLocation.of("smiley", "textures/entity/agent_peter.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AgentPeterEntity animatable) {
        return SmileyResourceLocation.of("smiley", "animations/agent_peter.animation.json");
    }
}
