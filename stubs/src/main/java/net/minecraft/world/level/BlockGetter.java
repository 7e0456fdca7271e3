// Stand-in for the game interface net.minecraft.world.level.BlockGetter: reads block states and block entities.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockGetter {
	BlockState m_8055_(BlockPos pos);

	BlockEntity m_7702_(BlockPos pos);

	default BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }
}
