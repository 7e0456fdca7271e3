// Stand-in for the game class net.minecraft.world.item.context.UseOnContext: a use of a held item on a block (who, which hand, which block and face).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
	private final Level level;
	private final Player player;
	private final InteractionHand hand;
	private final ItemStack stack;
	private final BlockPos pos;
	private final Direction face;

	public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockPos pos, Direction face) {
		this.level = level;
		this.player = player;
		this.hand = hand;
		this.stack = stack;
		this.pos = pos;
		this.face = face;
	}

	/** getClickedPos. */
	public BlockPos m_8083_() {
		return this.pos;
	}

	/** getClickedFace. */
	public Direction m_43719_() {
		return this.face;
	}

	/** getItemInHand. */
	public ItemStack m_43722_() {
		return this.stack;
	}

	/** getPlayer. */
	public Player m_43723_() {
		return this.player;
	}

	/** getLevel. */
	public Level m_43725_() {
		return this.level;
	}

	public InteractionHand getHand() {
		return this.hand;
	}

	/** getRotation: the player's facing. */
	public float m_7074_() {
		return this.player == null ? 0.0F : this.player.m_146908_();
	}
}
