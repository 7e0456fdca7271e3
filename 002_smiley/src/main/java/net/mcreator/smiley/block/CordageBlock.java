package net.mcreator.smiley.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Floor plant the moon mission scatters on the ground. Like the lampdaria plant it has no
 * collision and breaks at once.
 */
public class CordageBlock extends Block {
    public CordageBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60910_().m_60918_(SoundType.f_56736_).m_60913_(0.0F, 0.0F).m_60955_());
    }
}
