package net.mcreator.smiley.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Plain block with default properties and no behaviour of its own.
 */
public class FleshchunkBlock extends Block {
    public FleshchunkBlock() {
        super(BlockBehaviour.Properties.m_284310_());
    }
}
