/*
 * Places an Agent Peter ice cube entity where the item is used on a block and records that spot in
 * AgentPeterWorldData. On the server it centres the entity on the block, stops if the m_45786_
 * check fails, then adds it, plays a sound and marks the world data as generated with that
 * position. One item is taken unless the player's f_35937_ ability flag is set or there is no
 * player.
 */
package net.mcreator.smiley.item;

import net.mcreator.smiley.entity.AgentPeterIceCubeEntity;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class AgentPeterIceCubeItem extends Item {
	public AgentPeterIceCubeItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext ctx) {
		Level level = ctx.m_43725_();
		// Uses the clicked block itself when its state passes m_247087_, else the neighbour on the
		// clicked face.
		BlockPos pos = level.m_8055_(ctx.m_8083_()).m_247087_() ? ctx.m_8083_() : ctx.m_8083_().m_121945_(ctx.m_43719_());

		if (level instanceof ServerLevel sl) {
			AgentPeterIceCubeEntity cube = SmileyExpansionContent.AGENT_PETER_ICE_CUBE.m_20615_(sl);
			if (cube == null)
				return InteractionResult.FAIL;
			cube.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, ctx.m_7074_(), 0);
			if (!sl.m_45786_(cube)) {
				return InteractionResult.FAIL;
			}
			sl.m_7967_(cube);
			sl.m_5594_(null, pos, SoundEvents.f_11986_, SoundSource.BLOCKS, 1, 0.85f);
			AgentPeterWorldData data = AgentPeterWorldData.get(sl);
			data.setGenerated(true);
			data.setSpawnPos(pos);
			Player player = ctx.m_43723_();
			if (player == null || !player.m_150110_().f_35937_) {
				ctx.m_43722_().m_41774_(1);
			}
			return InteractionResult.SUCCESS;
		}
		// On the client no entity is created; the result comes from m_19078_ with the client-side
		// flag.
		return InteractionResult.m_19078_(level.f_46443_);
	}
}
