package net.mcreator.smiley.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Plain block with default properties and no behaviour of its own.
 */
public class BoxBlock extends Block {
    public BoxBlock() {
        super(BlockBehaviour.Properties.m_284310_());
    }
}
