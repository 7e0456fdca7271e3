/*
 * Stops the Tragic Ending from firing unless the day is at least 7 and the player is allowed or
 * the level's tragic ending is completed. On player death, on respawn, and at the end phase of
 * each server player tick, a failed isDay7TragicAllowed removes the tragic trigger keys. They are
 * removed from the player's persistent data and from its PlayerPersisted compound, and the level's
 * AgentPeterWorldData tragic flags are reset. Death and respawn also remove the completion keys,
 * while the tick handlers leave them in place.
 */
package net.mcreator.smiley.patch;

import net.mcreator.smiley.injected.SmileyGamemode;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class TragicRespawnPatch {
	private static final String[] DEATH_TRAGIC_KEYS = new String[] {
			"smiley_tragic_ending", "smiley_tragic_death_pending", "smiley_tragic_ending_pending_tick", "smiley_tragic_ending_started"
	};
	private static final String[] COMPLETION_KEYS = new String[] {
			"smiley_tragic_ending_seen", "smiley_tragic_ending_completed", "smiley_tragic_ending_fixed_seen"
	};

	private TragicRespawnPatch() {
	}

	/**
	 * LOWEST priority runs this reset after the other listeners on the respawn event.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		if (!isDay7TragicAllowed(player)) {
			clearDeathTriggers(player);
			clearCompletion(player);
			clearWorldTragic(player);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		if (!isDay7TragicAllowed(player)) {
			clearDeathTriggers(player);
			clearCompletion(player);
			clearWorldTragic(player);
		}
	}

	// Runs before and after other tick handlers so stale tragic triggers are cleared on both sides of them.
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void beforeOldTragicTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
			return;
		}
		if (!isDay7TragicAllowed(player)) {
			clearDeathTriggers(player);
			clearWorldTragic(player);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void afterOldTragicTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
			return;
		}
		if (!isDay7TragicAllowed(player)) {
			clearDeathTriggers(player);
			clearWorldTragic(player);
		}
	}

	/**
	 * Example: on day 5 this returns false whatever flags are set. On day 8 it returns true if the
	 * player carries smiley_v21_day7_tragic_allowed, which TragicEndingCommandRestorePatch sets,
	 * or if the level data marks the tragic ending completed.
	 */
	private static boolean isDay7TragicAllowed(ServerPlayer player) {
		if (currentDay(player.m_284548_()) < 7L) {
			return false;
		}
		if (player.getPersistentData().m_128471_("smiley_v21_day7_tragic_allowed")) {
			return true;
		}
		return AgentPeterWorldData.get(player.m_284548_()).isTragicEndingCompleted();
	}

	// Nightmare counts days by game time, other modes by day time.
	private static long currentDay(ServerLevel level) {
		// Example: a time of 170000 gives day 7, because 170000 / 24000 is truncated to 7.
		// Math.max turns a negative time into day 0.
		long time = SmileyGamemodeHooks.getGamemode(level) == SmileyGamemode.NIGHTMARE ? level.m_46467_() : level.m_46468_();
		return Math.max(0L, time / 24000L);
	}

	private static void clearDeathTriggers(ServerPlayer player) {
		clearFrom(player.getPersistentData(), DEATH_TRAGIC_KEYS);
		clearFrom(player.getPersistentData().m_128469_("PlayerPersisted"), DEATH_TRAGIC_KEYS);
	}

	private static void clearCompletion(ServerPlayer player) {
		clearFrom(player.getPersistentData(), COMPLETION_KEYS);
		clearFrom(player.getPersistentData().m_128469_("PlayerPersisted"), COMPLETION_KEYS);
	}

	private static void clearWorldTragic(ServerPlayer player) {
		// The world data belongs to the level, so one disallowed player also resets the tragic
		// state seen by every other player in that level.
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		data.setPlayerDeathRecorded(false);
		data.setTragicEndingStarted(false);
		data.setTragicEndingCompleted(false);
	}

	/**
	 * Each key in the given array is removed from the tag in turn.
	 */
	private static void clearFrom(CompoundTag tag, String[] keys) {
		for (String key : keys) {
			tag.m_128473_(key);
		}
	}
}
