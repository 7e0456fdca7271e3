/*
 * Defines the satellite post as a plain block drawn with its normal model, using the beacon tip's
 * sound and its -1 and 3600000 strength values, but with no block entity.
 */
package net.mcreator.smiley.v21;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SatellitePostBlock extends Block {
    public SatellitePostBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_56743_)
                .m_60913_(-1.0F, 3600000.0F)
                .m_60955_());
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }
}
