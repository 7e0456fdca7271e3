// Stand-in for the game class net.minecraft.world.item.BlockItem: the item that places its block where it is used.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		Block.registerBlockItem(block, this);
	}

	public Block getBlock() {
		return this.block;
	}

	/**
	 * useOn: places the block's default state in the clicked block when that can be built into,
	 * otherwise next to it on the clicked face; a block with a block entity gets a new one. Forge's
	 * place event is posted, and cancelling it takes the block back. One item is used up unless
	 * the player builds for free.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		BlockPos clicked = context.m_8083_();
		BlockState there = level.m_8055_(clicked);
		BlockPos pos = there != null && there.m_247087_() ? clicked : clicked.m_121945_(context.m_43719_());
		BlockState current = level.m_8055_(pos);
		if (current != null && !current.m_247087_()) {
			return InteractionResult.FAIL;
		}
		BlockState state = this.block.m_49966_();
		if (!level.m_7731_(pos, state, Block.UPDATE_ALL)) {
			return InteractionResult.FAIL;
		}
		Player player = context.m_43723_();
		if (!level.f_46443_ && MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, player))) {
			level.m_7731_(pos, current, Block.UPDATE_ALL);
			return InteractionResult.FAIL;
		}
		if (this.block instanceof EntityBlock entityBlock && level.m_7702_(pos) == null) {
			BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
			if (blockEntity != null) {
				blockEntity.setLevel(level);
				level.setBlockEntity(pos, blockEntity);
			}
		}
		if (player == null || !Boolean.TRUE.equals(player.m_150110_().f_35937_)) {
			context.m_43722_().m_41774_(1);
		}
		return InteractionResult.m_19078_(level.f_46443_);
	}
}
