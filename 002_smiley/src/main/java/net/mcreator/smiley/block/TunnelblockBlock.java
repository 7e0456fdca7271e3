/*
 * Plain block with a fixed sound type and the property numbers 2.0 and 10.0, with no block entity
 * or extra state.
 */
package net.mcreator.smiley.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class TunnelblockBlock extends Block {

    public TunnelblockBlock() {
        super(
                BlockBehaviour.Properties.m_284310_()
                        .m_60918_(SoundType.f_56739_)
                        .m_60913_(2.0F, 10.0F)
        );
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }
}
