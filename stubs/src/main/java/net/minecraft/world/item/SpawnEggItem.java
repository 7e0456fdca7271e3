// Stand-in for the game class net.minecraft.world.item.SpawnEggItem: an egg that spawns its entity where it is used on a block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
	private final int backgroundColor;
	private final int highlightColor;

	public SpawnEggItem(Item.Properties properties, int backgroundColor, int highlightColor) {
		super(properties);
		this.backgroundColor = backgroundColor;
		this.highlightColor = highlightColor;
	}

	/** The entity type this egg spawns (null while it is not yet registered). */
	protected EntityType<?> getType() {
		return null;
	}

	/**
	 * useOn: on the server, spawns the entity on the clicked face's side of the block, facing the
	 * player's way, and uses one egg up unless the player builds for free.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		if (!(level instanceof ServerLevel serverLevel)) {
			return InteractionResult.SUCCESS;
		}
		EntityType<?> type = getType();
		if (type == null) {
			return InteractionResult.FAIL;
		}
		BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
		Entity entity = (Entity) type.m_20615_(serverLevel);
		if (entity == null) {
			return InteractionResult.FAIL;
		}
		entity.m_7678_(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, context.m_7074_() + 180.0F, 0.0F);
		serverLevel.m_7967_(entity);
		Player player = context.m_43723_();
		if (player == null || !Boolean.TRUE.equals(player.m_150110_().f_35937_)) {
			context.m_43722_().m_41774_(1);
		}
		return InteractionResult.CONSUME;
	}
}
