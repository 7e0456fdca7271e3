// Stand-in for the game class net.minecraft.world.level.block.BedBlock: beds; the stand-in's flat world holds none.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BedBlock extends Block {
	public BedBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/** getBedOrientation: null where no bed stands, which in the stand-in is everywhere. */
	public static Direction m_49485_(BlockGetter level, BlockPos pos) {
		return null;
	}
}
