package net.mcreator.smiley.v21;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The satellite generator that blocks the radio signal. Breaking it by hand and blast damage are
 * refused in SevenDaysV21Events; only advanced dynamite removes it.
 */
public class GeneratorSatelliteBlock extends BaseEntityBlock {
    public GeneratorSatelliteBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60955_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * Shares V21_GEO_BLOCK_ENTITY with the radio.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new V21GeoBlockEntity(pos, state);
    }
}
