// Stand-in for the game class net.minecraft.world.level.block.EntityBlock: a block that makes a block entity where it is placed.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface EntityBlock {
	/** newBlockEntity. */
	BlockEntity m_142194_(BlockPos pos, BlockState state);
}
