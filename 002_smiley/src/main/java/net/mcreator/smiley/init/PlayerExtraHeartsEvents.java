/*
 * Keeps a fixed +14 max-health addition modifier, identified by a constant UUID, on server-side
 * players. Joining, login, clone and respawn go through refillToMax, which applies the modifier,
 * fills health to the new maximum and syncs status. Every 100 ticks the tick handler reapplies the
 * modifier without healing.
 */
package net.mcreator.smiley.init;

import java.util.UUID;

import net.mcreator.smiley.injected.PlayerStatusSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class PlayerExtraHeartsEvents {
	/**
	 * The constant UUID lets applyExtraHearts find its own modifier and replace it, instead of
	 * adding another one on each call.
	 */
	private static final UUID EXTRA_HEARTS_ID = UUID.fromString("7f5fb3d4-2c6e-41ff-8e42-7d3f6e9c4f5f");
	/**
	 * 14 health points, which is seven hearts at two points per heart.
	 */
	private static final double EXTRA_HEALTH = 14.0D;

	private PlayerExtraHeartsEvents() {
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (event.getLevel().f_46443_ || !(event.getEntity() instanceof Player player)) {
			return;
		}
		refillToMax(player);
	}

	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!event.getEntity().m_9236_().f_46443_) {
			refillToMax(event.getEntity());
		}
	}

	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		refillToMax(event.getEntity());
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (!event.getEntity().m_9236_().f_46443_) {
			refillToMax(event.getEntity());
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
			return;
		}
		// Runs only when f_19797_ is a multiple of 100. It restores a missing or altered modifier
		// but leaves current health alone.
		if (event.player.f_19797_ % 100 == 0) {
			applyExtraHearts(event.player, false);
		}
	}

	/**
	 * The fill after applyExtraHearts also covers a player whose attribute lookup returned null,
	 * since applyExtraHearts returns early in that case.
	 */
	public static void refillToMax(Player player) {
		if (player == null || player.m_9236_().f_46443_) {
			return;
		}
		applyExtraHearts(player, true);
		if (player.m_21223_() < player.m_21233_()) {
			player.m_21153_(player.m_21233_());
		}
		if (player instanceof ServerPlayer serverPlayer) {
			PlayerStatusSystem.syncStatus(serverPlayer);
		}
	}

	/**
	 * A modifier under this UUID whose amount is within 0.001 of 14 is kept as is. Any other
	 * amount is removed first, so the new modifier replaces it rather than sitting beside it.
	 */
	private static void applyExtraHearts(Player player, boolean refillNewHearts) {
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		if (maxHealth == null) {
			return;
		}
		AttributeModifier modifier = maxHealth.m_22111_(EXTRA_HEARTS_ID);
		if (modifier != null && Math.abs(modifier.m_22218_() - EXTRA_HEALTH) < 0.001D) {
			if (refillNewHearts && player.m_21223_() < player.m_21233_()) {
				player.m_21153_(player.m_21233_());
			}
			return;
		}
		if (modifier != null) {
			maxHealth.m_22120_(EXTRA_HEARTS_ID);
		}
		maxHealth.m_22125_(new AttributeModifier(EXTRA_HEARTS_ID, "7dtl_extra_player_hearts", EXTRA_HEALTH, AttributeModifier.Operation.ADDITION));
		if (refillNewHearts) {
			player.m_21153_(player.m_21233_());
		}
	}
}
