/*
 * Tells GeckoLib which geometry, texture and animation files to use for a MoonGeoBlockEntity,
 * choosing by the block in the entity's current block state. The model and texture lookups test
 * the same three MoonMissionContent blocks in the same order and fall back to the omminite files
 * for any other block. A block that needs its own files must therefore be added to both methods.
 * Every block shares one animation file.
 */
package net.mcreator.smiley.moon.client;

import net.mcreator.smiley.moon.MoonMissionContent;
import net.mcreator.smiley.moon.block.entity.MoonGeoBlockEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.model.GeoModel;

public class MoonGeoBlockModel extends GeoModel<MoonGeoBlockEntity> {
    @Override
    public ResourceLocation getModelResource(MoonGeoBlockEntity animatable) {
        // Read on each call, so the choice follows whatever block state the entity holds now; a
        // new ResourceLocation is built on every call.
        BlockState state = animatable.m_58900_();
        if (state.m_60713_((Block) MoonMissionContent.BLOCK_STRUCTURE.get())) {
            return new ResourceLocation("smiley", "geo/block_structure.geo.json");
        }
        if (state.m_60713_((Block) MoonMissionContent.OXIGEN_TANK.get())) {
            return new ResourceLocation("smiley", "geo/oxigen_tank.geo.json");
        }
        if (state.m_60713_((Block) MoonMissionContent.CENTER_CORE.get())) {
            return new ResourceLocation("smiley", "geo/center_core_moon_mission.geo.json");
        }
        // Reached for any block other than the three tested above that creates a
        // MoonGeoBlockEntity.
        return new ResourceLocation("smiley", "geo/omminite_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MoonGeoBlockEntity animatable) {
        BlockState state = animatable.m_58900_();
        if (state.m_60713_((Block) MoonMissionContent.BLOCK_STRUCTURE.get())) {
            return new ResourceLocation("smiley", "textures/block/moon_block_structure.png");
        }
        if (state.m_60713_((Block) MoonMissionContent.OXIGEN_TANK.get())) {
            return new ResourceLocation("smiley", "textures/block/oxigen_tank.png");
        }
        if (state.m_60713_((Block) MoonMissionContent.CENTER_CORE.get())) {
            return new ResourceLocation("smiley", "textures/block/center_core_moon_mission.png");
        }
        // Stays parallel to the model fallback, so geometry and texture always come from the same
        // block's set.
        return new ResourceLocation("smiley", "textures/block/omminite_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MoonGeoBlockEntity animatable) {
        // Returned for every block, whatever its state.
        return new ResourceLocation("smiley", "animations/moon_static.animation.json");
    }
}
