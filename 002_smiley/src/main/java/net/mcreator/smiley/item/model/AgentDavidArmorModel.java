/*
 * Supplies the GeckoLib GeoModel for AgentDavidArmorItem. Each getter ignores the animatable it
 * receives and returns a fixed resource built by SmileyResourceLocation.of from the smiley
 * namespace and a constant path. Every armor instance therefore shares one animation file, one
 * geometry file and one texture.
 */
package net.mcreator.smiley.item.model;

import net.mcreator.smiley.item.AgentDavidArmorItem;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AgentDavidArmorModel extends GeoModel<AgentDavidArmorItem> {
    @Override
    public ResourceLocation getAnimationResource(AgentDavidArmorItem animatable) {
        return SmileyResourceLocation.of("smiley", "animations/item/armor/agent_david.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(AgentDavidArmorItem animatable) {
        return SmileyResourceLocation.of("smiley", "geo/item/armor/agent_david.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AgentDavidArmorItem animatable) {
        // The texture path sits under textures/item, while the animation and geometry paths both
        // sit under an armor subfolder.
        return SmileyResourceLocation.of("smiley", "textures/item/agent_david_textures.png");
    }
}
