/*
 * Server-side gamemode selection and voting entry points, taking Forge player login, respawn,
 * dimension change and level tick events. The event handlers and the vote casting, setting,
 * preparing and syncing methods have empty bodies. getGamemode always returns STORY,
 * hasSelectedGamemode returns false and describeSmilingEndHello returns an empty string. Only the
 * nested VoteSession does work: it tallies votes per mode and picks a winner.
 */
package net.mcreator.smiley.injected;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class SmileyGamemodeHooks {

	private SmileyGamemodeHooks() {
	}

	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
	}

	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
	}

	public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
	}

	public static void onLevelTick(TickEvent.LevelTickEvent event) {
	}

	public static SmileyGamemode getGamemode(ServerLevel level) {
		return SmileyGamemode.STORY;
	}

	public static boolean hasSelectedGamemode(ServerLevel level) {
		return false;
	}

	public static void castVote(ServerPlayer player, SmileyGamemode mode) {
	}

	public static void setGamemode(ServerLevel level, ServerPlayer player, SmileyGamemode mode, boolean vote) {
	}

	public static String describeSmilingEndHello(ServerLevel level) {
		return "";
	}

	public static void prepareSmilingEndHello(ServerLevel level) {
	}

	public static void syncPlayer(ServerPlayer player) {
	}

	public static void syncAll(MinecraftServer server, SmileyGamemode mode) {
	}

	private static final class VoteSession {
		private final long endGameTime;
		/**
		 * Keyed by player UUID, so each player holds at most one vote at a time.
		 */
		private final Map<UUID, SmileyGamemode> votes = new HashMap<>();

		private VoteSession(long endGameTime) {
			this.endGameTime = endGameTime;
		}

		/**
		 * Counts are indexed by ordinal. Every mode is seeded with 0 first, so counts.get never
		 * returns null and unvoted modes still appear. For example, one vote for the ordinal-0
		 * mode and two for ordinal 1 give 1 at index 0 and 2 at index 1.
		 */
		private int[] voteCounts() {
			EnumMap<SmileyGamemode, Integer> counts = new EnumMap<>(SmileyGamemode.class);
			for (SmileyGamemode mode : SmileyGamemode.values())
				counts.put(mode, 0);
			for (SmileyGamemode mode : votes.values())
				counts.put(mode, counts.get(mode) + 1);
			int[] result = new int[SmileyGamemode.values().length];
			for (SmileyGamemode mode : SmileyGamemode.values())
				result[mode.ordinal()] = counts.get(mode);
			return result;
		}

		private SmileyGamemode pickWinner() {
			int[] counts = voteCounts();
			SmileyGamemode winner = SmileyGamemode.STORY;
			// Starting below zero means the first mode wins when nobody voted. Strict > keeps ties
			// with the lower ordinal, so counts of 2 and 2 pick ordinal 0.
			int bestCount = -1;
			for (SmileyGamemode mode : SmileyGamemode.values()) {
				int count = counts[mode.ordinal()];
				if (count > bestCount) {
					bestCount = count;
					winner = mode;
				}
			}
			return winner;
		}
	}

}
