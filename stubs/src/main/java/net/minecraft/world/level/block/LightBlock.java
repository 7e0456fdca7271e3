// Stand-in for the game class net.minecraft.world.level.block.LightBlock: the invisible block that gives off light at its LEVEL.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LightBlock extends Block {
	/** LEVEL: the light the block gives, 0 to 15. */
	public static final IntegerProperty f_153657_ = IntegerProperty.m_61631_("level", 0, 15);

	public LightBlock(BlockBehaviour.Properties properties) {
		super(properties.m_60910_().m_60953_(state -> state.getValue(f_153657_)));
		m_49959_(this.states().get(15));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(f_153657_);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.INVISIBLE;
	}
}
