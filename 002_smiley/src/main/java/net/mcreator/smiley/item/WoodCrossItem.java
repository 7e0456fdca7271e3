package net.mcreator.smiley.item;

import net.mcreator.smiley.entity.CrosssEntity;
import net.mcreator.smiley.init.SmileyModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Used on a block, it stands a cross (CrosssEntity) on the clicked face. Right-clicking the cross
 * gives the item back.
 */
public class WoodCrossItem extends Item {
	public WoodCrossItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		if (!(level instanceof ServerLevel serverLevel)) {
			return InteractionResult.SUCCESS;
		}
		CrosssEntity cross = SmileyModEntities.CROSSS.get().m_20615_(serverLevel);
		if (cross == null) {
			return InteractionResult.FAIL;
		}
		BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
		// Faces the player, like a placed armor stand.
		cross.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, context.m_7074_() + 180.0F, 0.0F);
		serverLevel.m_7967_(cross);
		Player player = context.m_43723_();
		if (player == null || !player.m_150110_().f_35937_) {
			context.m_43722_().m_41774_(1);
		}
		return InteractionResult.CONSUME;
	}
}
