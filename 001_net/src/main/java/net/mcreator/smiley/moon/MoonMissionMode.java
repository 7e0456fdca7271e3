/*
 * Tracks moon mission membership. A player's choice is a boolean under PLAYER_MOON in the entity's
 * persistent NBT. Marking a moon player also adds their server to an in-memory set that
 * isMoonMission checks, and restoreFromPlayer refills that set from player data. A separate
 * volatile flag holds the client's selection until it is consumed.
 */
package net.mcreator.smiley.moon;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public final class MoonMissionMode {
	private static final String PLAYER_MOON = "smiley_moon_mission_player";
	/**
	 * Weak keys let a server object with no other references be collected. Membership is
	 * server-wide, so one moon player makes every level on that server a moon mission.
	 */
	private static final Set<MinecraftServer> MOON_SERVERS = Collections.newSetFromMap(new WeakHashMap<>());
	private static volatile boolean clientSelectedMoon;

	private MoonMissionMode() {
	}

	public static void selectMoonOnClient(boolean selected) {
		clientSelectedMoon = selected;
	}

	/**
	 * Read and clear: a second call returns false until selectMoonOnClient(true) runs again.
	 */
	public static boolean consumeClientMoonSelection() {
		boolean selected = clientSelectedMoon;
		clientSelectedMoon = false;
		return selected;
	}

	public static boolean peekClientMoonSelection() {
		return clientSelectedMoon;
	}

	public static void markMoon(ServerPlayer player) {
		persistent(player).m_128379_(PLAYER_MOON, true);
		MinecraftServer server = player.m_284548_().m_7654_();
		if (server != null)
			MOON_SERVERS.add(server);
	}

	/**
	 * Clears only the player flag; the server stays in MOON_SERVERS.
	 */
	public static void markForest(ServerPlayer player) {
		persistent(player).m_128379_(PLAYER_MOON, false);
	}

	public static boolean isMoonMission(ServerLevel level) {
		MinecraftServer server = level.m_7654_();
		return server != null && MOON_SERVERS.contains(server);
	}

	public static boolean isMoonPlayer(Player player) {
		return persistent(player).m_128471_(PLAYER_MOON);
	}

	/**
	 * Copies only a true flag; a false source leaves the target unchanged.
	 */
	public static void copyMoonState(Player source, Player target) {
		if (isMoonPlayer(source))
			persistent(target).m_128379_(PLAYER_MOON, true);
	}

	public static void restoreFromPlayer(ServerPlayer player) {
		if (isMoonPlayer(player)) {
			MinecraftServer server = player.m_284548_().m_7654_();
			if (server != null)
				MOON_SERVERS.add(server);
		}
	}

	/**
	 * getPersistentData is called reflectively. If that fails or returns another type, a new empty
	 * tag comes back, and writes to it are not kept on the entity.
	 */
	public static CompoundTag persistent(Entity entity) {
		try {
			Object tag = entity.getClass().getMethod("getPersistentData").invoke(entity);
			if (tag instanceof CompoundTag compound)
				return compound;
		} catch (Throwable ignored) {
		}
		return new CompoundTag();
	}

}
