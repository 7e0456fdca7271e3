/*
 * Provides refillToMax, which raises a player's m_21223_() value up to m_21233_() and then calls
 * PlayerStatusSystem.syncStatus for server players. The class also subscribes handlers for entity
 * join, login, clone, respawn and player tick events on the game event bus.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.injected.PlayerStatusSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class PlayerExtraHeartsEvents {
	private PlayerExtraHeartsEvents() {
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
	}

	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
	}

	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
	}

	public static void refillToMax(Player player) {
		// A null player is accepted and ignored. When the level from m_9236_() has f_46443_ set,
		// the call also returns here, so neither the refill nor the sync runs there.
		if (player == null || player.m_9236_().f_46443_) {
			return;
		}
		// The value is only ever raised: 14 with a maximum of 20 becomes 20, while a player
		// already at 20 is left alone. The sync below runs in both cases.
		if (player.m_21223_() < player.m_21233_()) {
			player.m_21153_(player.m_21233_());
		}
		if (player instanceof ServerPlayer serverPlayer) {
			PlayerStatusSystem.syncStatus(serverPlayer);
		}
	}
}
