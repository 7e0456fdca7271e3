/*
 * Tells GeckoLib where the geometry, texture and animation files for AgentPeterIceCubeEntity are,
 * all under the smiley namespace and built through SmileyResourceLocation.of.
 */
package net.mcreator.smiley.entity.model;

import net.mcreator.smiley.entity.AgentPeterIceCubeEntity;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AgentPeterIceCubeModel extends GeoModel<AgentPeterIceCubeEntity> {
    /**
     * None of the three methods reads the entity passed in, so every instance renders with the
     * same three files.
     */
    @Override
    public ResourceLocation getModelResource(AgentPeterIceCubeEntity animatable) {
        return SmileyResourceLocation.of("smiley", "geo/agent_peter_icecube.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AgentPeterIceCubeEntity animatable) {
        return SmileyResourceLocation.of("smiley", "textures/entity/agent_peter_icecube.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AgentPeterIceCubeEntity animatable) {
        return SmileyResourceLocation.of("smiley", "animations/agent_peter_icecube.animation.json");
    }
}
