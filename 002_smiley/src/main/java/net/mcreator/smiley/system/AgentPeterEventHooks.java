/*
 * Looks up an entity by id in the player's level and, if it is an Agent Peter, activates it for
 * that player.
 */
package net.mcreator.smiley.system;

import net.mcreator.smiley.entity.AgentPeterEntity;
import net.minecraft.server.level.ServerPlayer;

public final class AgentPeterEventHooks {
	private AgentPeterEventHooks() {}

	public static void tryActivateEntity(ServerPlayer player, int entityId) {
		if (player.m_9236_().m_6815_(entityId) instanceof AgentPeterEntity entity) {
			entity.tryActivate(player);
		}
	}
}
