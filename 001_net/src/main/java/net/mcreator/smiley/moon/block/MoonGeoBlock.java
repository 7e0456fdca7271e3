/*
 * A block that creates a MoonGeoBlockEntity for each placed position and renders with
 * ENTITYBLOCK_ANIMATED, so its look comes from the entity's GeckoLib renderer rather than a static
 * block model. MoonStructureBlock extends it and inherits both behaviours.
 */
package net.mcreator.smiley.moon.block;

import net.mcreator.smiley.moon.block.entity.MoonGeoBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MoonGeoBlock extends BaseEntityBlock {
    public MoonGeoBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placement gets its own entity instance, built for the given position and state.
        return new MoonGeoBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
