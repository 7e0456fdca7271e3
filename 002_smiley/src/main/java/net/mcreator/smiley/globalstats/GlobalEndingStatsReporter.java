package net.mcreator.smiley.globalstats;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.smiley.util.PlayerPersistedData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The cheat tracking of the current runs, keyed by the player's UUID in string form. The ending
 * code reaches these maps by reflection to drop a player's entries.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class GlobalEndingStatsReporter {
	private static final String SURVIVAL_DIRTY = "smiley_global_survival_dirty";
	/**
	 * Why a run counts as cheated; a reason starting with "gamemode:spectator" may be dropped by the
	 * ending code.
	 */
	static final Map<String, String> RUN_CHEAT_REASONS = new ConcurrentHashMap<>();
	static final Map<String, String> CHEAT_HINTS = new ConcurrentHashMap<>();
	static final Map<String, Long> LAST_DIRTY_SURVIVAL_ATTEMPT = new ConcurrentHashMap<>();

	private GlobalEndingStatsReporter() {
	}

	@SubscribeEvent
	public static void onGameModeChange(PlayerEvent.PlayerChangeGameModeEvent event) {
		GameType mode = event.getNewGameMode();
		if (event.getEntity() instanceof ServerPlayer player && mode != GameType.SURVIVAL && mode != GameType.ADVENTURE) {
			markRun(player, "gamemode:" + mode.name().toLowerCase(Locale.ROOT));
		}
	}

	/** Leaving can't wait for the report. */
	@SubscribeEvent
	public static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			reportSurvival(player, true);
		}
	}

	/** A spectator reason gives way to any other, which the ending code then keeps. */
	public static void markRun(ServerPlayer player, String reason) {
		RUN_CHEAT_REASONS.merge(player.m_20148_().toString(), reason, (old, added) -> old.startsWith("gamemode:spectator") ? added : old);
		PlayerPersistedData.putBoolean(player, SURVIVAL_DIRTY, true);
	}

	/** The days survived are the overworld's full days, as the day announcement counts them. */
	public static void reportSurvival(ServerPlayer player, boolean blocking) {
		String uuid = player.m_20148_().toString();
		long days = Math.max(0L, player.f_8924_.m_129783_().m_46468_() / 24000L);
		boolean cheated = PlayerPersistedData.getBoolean(player, SURVIVAL_DIRTY);
		String reason = cheated ? RUN_CHEAT_REASONS.getOrDefault(uuid, "") : "";
		boolean tragic = PlayerPersistedData.getBoolean(player, "smiley_tragic_ending_completed");
		boolean melancholy = PlayerPersistedData.getBoolean(player, "smiley_melancholy_ending_completed");
		if (cheated) {
			LAST_DIRTY_SURVIVAL_ATTEMPT.put(uuid, days);
		}
		if (blocking) {
			GlobalEndingStatsApi.reportSurvivalBlocking(player.m_36316_().getName(), uuid, days, cheated, reason, tragic, melancholy);
		} else {
			GlobalEndingStatsApi.reportSurvival(player.m_36316_().getName(), uuid, days, cheated, reason, tragic, melancholy);
		}
	}
}
