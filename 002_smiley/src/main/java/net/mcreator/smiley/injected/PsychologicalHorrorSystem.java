/*
 * Declares the vocabulary of a horror-event system: the categories an event can belong to, the
 * kinds of variant entity with a floating flag for each kind, and two private holders for
 * per-player state. One holder ties a spawned variant entity to its player, dimension, category
 * and kind until an expiry game time. It also carries a next-sound tick, its only field that can
 * change. The other holder describes a staged event for a player and category that falls due at a
 * given game time.
 */
package net.mcreator.smiley.injected;

import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class PsychologicalHorrorSystem {
	/**
	 * Private constructor: the class carries only static members and nested types, so it is never
	 * instantiated.
	 */
	private PsychologicalHorrorSystem() {
	}

	/**
	 * Public so callers can name a category when calling triggerCategory; ALL and SMILING_END are
	 * values of the same enum as the eight specific categories.
	 */
	public enum EventCategory {
		PRESENCE,
		OMEN,
		PARANOIA,
		HOUSE,
		HUNT,
		DUO,
		BROADCAST,
		ENCIRCLE,
		ALL,
		SMILING_END
	}

	/**
	 * Package-private; each constant fixes its floating flag when it is constructed, and exactly
	 * three kinds pass true: SMILEY_WATCHER, WRAITH_CAT_WATCHER and WRAITH_CAT_HERALD.
	 */
	enum VariantKind {
		SMILEY_WATCHER(true),
		SMILEY_VISITOR(false),
		SMILEY_MIMIC(false),
		SMILEY_STALKER(false),
		THE_SMILING_END(false),
		WRAITH_CAT_WATCHER(true),
		WRAITH_CAT_HERALD(true),
		WRAITH_CAT_SHADOW(false);

		private final boolean isFloating;

		VariantKind(boolean isFloating) {
			this.isFloating = isFloating;
		}
	}

	public static void onRegisterCommands(RegisterCommandsEvent event) {
	}

	public static void onLevelTick(TickEvent.LevelTickEvent event) {
	}

	public static void onPlayerClone(PlayerEvent.Clone event) {
	}

	/**
	 * Always returns false; no event is triggered.
	 */
	public static boolean triggerCategory(ServerLevel level, ServerPlayer player, EventCategory category, boolean natural) {
		return false;
	}

	/**
	 * Identifies a live variant by its entity UUID together with the owning player's UUID and the
	 * dimension key; expireGameTime and nextSoundTick are absolute game-time values, not
	 * durations.
	 */
	private static final class ActiveVariantState {
		private final ResourceKey<Level> dimension;
		private final UUID entityUuid;
		private final UUID playerUuid;
		private final EventCategory category;
		private final VariantKind kind;
		private final long expireGameTime;
		/**
		 * Non-final, unlike every other field here, so it can be reassigned after construction.
		 */
		private long nextSoundTick;

		private ActiveVariantState(ResourceKey<Level> dimension, UUID entityUuid, UUID playerUuid, EventCategory category, VariantKind kind, long expireGameTime, long nextSoundTick) {
			this.dimension = dimension;
			this.entityUuid = entityUuid;
			this.playerUuid = playerUuid;
			this.category = category;
			this.kind = kind;
			this.expireGameTime = expireGameTime;
			this.nextSoundTick = nextSoundTick;
		}
	}

	/**
	 * All five fields are final, so a pending event is fixed once built; stage is an int whose
	 * range is not checked here, and executeAtGameTime is an absolute game time.
	 */
	private static final class PendingPsychEvent {
		private final ResourceKey<Level> dimension;
		private final UUID playerUuid;
		private final EventCategory category;
		private final int stage;
		private final long executeAtGameTime;

		private PendingPsychEvent(ResourceKey<Level> dimension, UUID playerUuid, EventCategory category, int stage, long executeAtGameTime) {
			this.dimension = dimension;
			this.playerUuid = playerUuid;
			this.category = category;
			this.stage = stage;
			this.executeAtGameTime = executeAtGameTime;
		}
	}
}
