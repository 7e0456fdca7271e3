/*
 * Defines the satellite beacon tip as a block with a block entity. It renders as
 * ENTITYBLOCK_ANIMATED, so its look comes from the V21GeoBlockEntity created for each placed block
 * rather than from a static model.
 */
package net.mcreator.smiley.v21;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SatelliteBeaconTipBlock extends BaseEntityBlock {
    public SatelliteBeaconTipBlock() {
        // m_60913_ gets a destroy time of -1 and a resistance of 3600000, so normal mining cannot
        // break the block.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_56743_)
                .m_60978_(15.0F)
                .m_60913_(-1.0F, 3600000.0F)
                .m_60955_());
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new V21GeoBlockEntity(pos, state);
    }
}
