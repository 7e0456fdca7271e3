/*
 * Runs server-side scare events for players, driven by Forge event callbacks. A player's first
 * block break spawns a still smiley at that spot for a short time, with a scream. At night, every
 * 40 ticks, one randomly chosen low-health player with a wraith cat nearby gets a smiley placed
 * behind them once, with a jumpscare sound. Three static UUID-keyed maps hold pending work: timed
 * despawns, delayed sounds and active night smileys. Each level's end-of-tick callback drains only
 * the entries for its own dimension and leaves the rest for their own level. Flags in the player's
 * persisted tag keep the one-time scares from repeating after respawn.
 */
package net.mcreator.smiley.injected;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class PlayerScareHooks {
	/**
	 * Persisted-tag key for the mining scare; once true, onBlockBreak returns early for that
	 * player for good.
	 */
	private static final String DATA_FIRST_MINE_SCARE_DONE = "smiley_first_mine_scare_done";
	/**
	 * Persisted-tag key for the night scare; players who have it set are filtered out of
	 * eligibility.
	 */
	private static final String DATA_NIGHT_SMILE_TRIGGERED = "smiley_night_smile_triggered";
	private static final String DATA_LOW_SANITY_NIGHT_DUO_DAY = "smiley_low_sanity_night_duo_day";
	/**
	 * Night runs from 13000 inclusive to 23000 exclusive within a 24000-tick day, as used by
	 * isNight.
	 */
	private static final long NIGHT_START_TIME = 13000L;
	private static final long NIGHT_END_TIME = 23000L;
	/**
	 * Night checks run only when level time is a multiple of 40, so every 2 seconds at 20 ticks
	 * per second.
	 */
	private static final int NIGHT_EVENT_CHECK_INTERVAL_TICKS = 40;
	/**
	 * Lifetimes and delays here are added to the level time at spawn. For example, 120 ticks is 6
	 * seconds, 400 is 20 seconds and 100 is 5 seconds.
	 */
	private static final int MINE_SMILEY_LIFETIME_TICKS = 120;
	private static final int NIGHT_SMILEY_LIFETIME_TICKS = 400;
	private static final int LOW_SANITY_DUO_LIFETIME_TICKS = 220;
	private static final int WATCHING_SOUND_DELAY_TICKS = 100;
	/**
	 * First distance tried behind the player; spawnNightScareSmiley then falls back to 5 and 6
	 * blocks.
	 */
	private static final double NIGHT_SMILEY_BEHIND_DISTANCE = 4.0;
	private static final double WRAITH_CAT_TRIGGER_RADIUS = 24.0;
	/**
	 * A player qualifies only at or below 35% of max health, so at most 7.0 health out of 20.
	 */
	private static final float LOW_HEALTH_RATIO = 0.35F;
	private static final float LOW_SANITY_DUO_THRESHOLD = 10.0F;
	private static final double LOW_SANITY_DUO_DISTANCE = 18.0;
	private static final double LOW_SANITY_DUO_SEPARATION = 6.0;
	private static final double LOW_SANITY_DUO_FLOAT_HEIGHT = 5.0;
	/**
	 * Minimum dot product between the unit look vector and the unit direction to the smiley's
	 * eyes. That is roughly 7.3 degrees off centre at most.
	 */
	private static final double LOOK_DESPAWN_THRESHOLD = 0.992;
	private static final float NIGHT_SCARE_VOLUME = 5.0F;
	/**
	 * Entity and sound ids are looked up in the registries at use time. An unregistered id makes
	 * the spawn return null or the sound play nothing.
	 */
	private static final ResourceLocation SMILEY_ENTITY_ID = new ResourceLocation("smiley", "smiley");
	private static final ResourceLocation WRAITH_CAT_ENTITY_ID = new ResourceLocation("smiley", "wraith_cat");
	private static final ResourceLocation SMILEY_STALKER_ENTITY_ID = new ResourceLocation("smiley", "smiley_stalker");
	private static final ResourceLocation MINING_SCREAM_SOUND_ID = new ResourceLocation("smiley", "smiley_ambient_screaming");
	private static final ResourceLocation NIGHT_JUMPSCARE_SOUND_ID = new ResourceLocation("smiley", "jumpscare_sound");
	private static final ResourceLocation YOUR_NOT_ALONE_SOUND_ID = new ResourceLocation("smiley", "yournotalone");
	private static final ResourceLocation WATCHING_YOU_SOUND_ID = new ResourceLocation("smiley", "i_ve-been-watching-you");
	/**
	 * Keyed by the target player's UUID, so each player has at most one active night smiley.
	 * onLevelTick also uses this key to skip such players.
	 */
	private static final Map<UUID, NightSmileyState> ACTIVE_NIGHT_SMILEYS = new HashMap<>();
	/**
	 * Keyed by the spawned entity's UUID.
	 */
	private static final Map<UUID, TimedEntityRemoval> TIMED_ENTITY_REMOVALS = new HashMap<>();
	/**
	 * Keyed by player UUID, so a newer delayed sound for the same player replaces a pending one.
	 */
	private static final Map<UUID, DelayedPlayerSound> DELAYED_PLAYER_SOUNDS = new HashMap<>();

	private PlayerScareHooks() {
	}

	public static boolean forceLowSanityDuo(ServerPlayer player) {
		return false;
	}

	/**
	 * The mining scare fires once per player. The flag is written before the delayed spawn, so a
	 * spawn that finds no free spot still counts as done and is never retried.
	 */
	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		if (!InjectedConfig.isFirstMineScareEnabled()) {
			return;
		}

		if (!(event.getPlayer() instanceof ServerPlayer player)) {
			return;
		}

		if (player.m_7500_() || player.m_5833_()) {
			return;
		}

		CompoundTag data = getPersistentData(player);
		if (data.m_128471_(DATA_FIRST_MINE_SCARE_DONE)) {
			return;
		}

		ServerLevel level = player.m_284548_();
		data.m_128379_(DATA_FIRST_MINE_SCARE_DONE, true);

		// The event comes before the block is removed, so the spawn waits a tick for its space.
		InjectedServerScheduler.schedule(level.m_7654_(), 1, () -> {
			// The event object is captured by the lambda, so its position is read one tick later.
			Mob scareSmiley = spawnMiningScareSmiley(level, event.getPos(), player);
			if (scareSmiley == null) {
				return;
			}

			playSound(level, event.getPos(), MINING_SCREAM_SOUND_ID, SoundSource.AMBIENT, 1.8F, 1.0F);
			// The lifetime counts from the tick the smiley actually spawns. With no player and
			// keepFloating false, the entry is only removed when it expires, never re-aimed.
			trackTimedRemoval(level, scareSmiley, level.m_46467_() + MINE_SMILEY_LIFETIME_TICKS, null, false);
		});
	}

	/**
	 * Pending removals, delayed sounds and active smileys are processed on every tick. Only after
	 * that is the night spawn check limited by the interval and the night window.
	 */
	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level) || !WorldStartupGuard.isWorldReady(level)) {
			return;
		}

		processTimedEntityRemovals(level);
		processDelayedPlayerSounds(level);
		processActiveNightSmileys(level);

		// For example, level time 80040 gives 80040 % 40 = 0, so the checks run; 80041 skips them.
		if (level.m_46467_() % NIGHT_EVENT_CHECK_INTERVAL_TICKS != 0L || !isNight(level)) {
			return;
		}

		triggerLowSanityNightDuo(level);

		// This config switch gates only the wraith-cat scare below; the per-tick processing above
		// has already run.
		if (!InjectedConfig.isWraithCatNightScareEnabled()) {
			return;
		}

		List<ServerPlayer> eligiblePlayers = level.m_6907_().stream().filter(PlayerScareHooks::isEligibleNightScarePlayer).filter(player -> !hasNightSmileTriggered(player))
				.filter(player -> hasNearbyWraithCat(level, player)).filter(player -> !ACTIVE_NIGHT_SMILEYS.containsKey(player.m_20148_())).toList();

		if (eligiblePlayers.isEmpty()) {
			return;
		}

		// One player is picked uniformly; with 3 eligible players the random index is 0, 1 or 2.
		// At most one scare happens per check.
		ServerPlayer selectedPlayer = eligiblePlayers.get(level.f_46441_.m_188503_(eligiblePlayers.size()));
		Mob scareSmiley = spawnNightScareSmiley(level, selectedPlayer);
		if (scareSmiley == null) {
			return;
		}

		playSound(level, selectedPlayer.m_20183_(), NIGHT_JUMPSCARE_SOUND_ID, SoundSource.AMBIENT, NIGHT_SCARE_VOLUME, 1.0F);
		// The entry expires 400 ticks after spawn and is keyed by the player, which keeps that
		// player out of later picks while it lives.
		ACTIVE_NIGHT_SMILEYS.put(selectedPlayer.m_20148_(),
				new NightSmileyState(level.m_46472_(), selectedPlayer.m_20148_(), scareSmiley.m_20148_(), level.m_46467_() + NIGHT_SMILEY_LIFETIME_TICKS));
		// The flag is set only after a successful spawn, so a player with no free spot behind them
		// stays eligible for the next check.
		markNightSmileTriggered(selectedPlayer);
	}

	/**
	 * Ends each night smiley of this dimension when its player is offline or dead, the smiley is
	 * gone, or time is up. A smiley that is looked at directly is also removed; this plays one
	 * sound now and queues another. The player is looked up server-wide, while the smiley is
	 * looked up only in this level.
	 */
	private static void processActiveNightSmileys(ServerLevel level) {
		Iterator<Map.Entry<UUID, NightSmileyState>> iterator = ACTIVE_NIGHT_SMILEYS.entrySet().iterator();
		while (iterator.hasNext()) {
			NightSmileyState state = iterator.next().getValue();
			if (!state.dimension.equals(level.m_46472_())) {
				continue;
			}

			ServerPlayer player = level.m_7654_().m_6846_().m_11259_(state.playerUuid);
			Entity smiley = level.m_8791_(state.entityUuid);
			// For example, a smiley spawned at level time 1000 expires at 1400 and is discarded on
			// the first tick at or after 1400.
			if (player == null || !player.m_6084_() || smiley == null || !smiley.m_6084_() || level.m_46467_() >= state.expireGameTime) {
				if (smiley != null) {
					smiley.m_146870_();
				}
				iterator.remove();
				continue;
			}

			// Looking straight at the smiley makes it vanish and queues a follow-up sound
			if (isDirectlyLookingAt(player, smiley)) {
				smiley.m_146870_();
				playSound(level, player.m_20183_(), YOUR_NOT_ALONE_SOUND_ID, SoundSource.AMBIENT, NIGHT_SCARE_VOLUME, 1.0F);
				// Queued for 100 ticks later, replacing any sound already pending for this player.
				DELAYED_PLAYER_SOUNDS.put(player.m_20148_(),
						new DelayedPlayerSound(level.m_46472_(), player.m_20148_(), WATCHING_YOU_SOUND_ID, level.m_46467_() + WATCHING_SOUND_DELAY_TICKS));
				iterator.remove();
			}
		}
	}

	/**
	 * Re-aims floating entries at their player on every tick while that player is alive, and
	 * discards each entity once level time reaches its expiry. An entry whose entity can't be
	 * found stays until expiry, and the discard then does nothing.
	 */
	private static void processTimedEntityRemovals(ServerLevel level) {
		Iterator<Map.Entry<UUID, TimedEntityRemoval>> iterator = TIMED_ENTITY_REMOVALS.entrySet().iterator();
		while (iterator.hasNext()) {
			TimedEntityRemoval removal = iterator.next().getValue();
			if (!removal.dimension.equals(level.m_46472_())) {
				continue;
			}

			Entity entity = level.m_8791_(removal.entityUuid);
			// Runs only for entries that asked to keep floating and named a player; the mining
			// scare passes false, so it is skipped here.
			if (entity instanceof Mob mob && removal.keepFloating) {
				ServerPlayer targetPlayer = removal.playerUuid == null ? null : level.m_7654_().m_6846_().m_11259_(removal.playerUuid);
				if (targetPlayer != null && targetPlayer.m_6084_()) {
					keepFloatingScareStable(mob, targetPlayer);
				}
			}

			if (level.m_46467_() >= removal.expireGameTime) {
				discardEntity(level, removal.entityUuid);
				iterator.remove();
			}
		}
	}

	/**
	 * Entries wait until their play time. The sound then plays at the player's position, and the
	 * entry is removed whether or not it played, so a missed sound is never retried.
	 */
	private static void processDelayedPlayerSounds(ServerLevel level) {
		Iterator<Map.Entry<UUID, DelayedPlayerSound>> iterator = DELAYED_PLAYER_SOUNDS.entrySet().iterator();
		while (iterator.hasNext()) {
			DelayedPlayerSound delayedSound = iterator.next().getValue();
			if (!delayedSound.dimension.equals(level.m_46472_()) || level.m_46467_() < delayedSound.playAtGameTime) {
				continue;
			}

			ServerPlayer player = level.m_7654_().m_6846_().m_11259_(delayedSound.playerUuid);
			// The player must be in this exact level; otherwise the sound is dropped rather than
			// played here.
			if (player != null && player.m_6084_() && player.m_9236_() == level) {
				playSound(level, player.m_20183_(), delayedSound.soundId, SoundSource.AMBIENT, NIGHT_SCARE_VOLUME, 1.0F);
			}

			iterator.remove();
		}
	}

	/**
	 * Tries two spots in order: the broken block's centre at its floor, then one block higher. The
	 * first spot that passes the free-space check and is accepted by the level's add call wins.
	 * Returns null if neither works.
	 */
	@Nullable
	private static Mob spawnMiningScareSmiley(ServerLevel level, BlockPos brokenPos, ServerPlayer player) {
		// For example, a break at (10, 64, -3) gives (10.5, 64, -2.5), then (10.5, 65, -2.5).
		Vec3[] candidates = new Vec3[]{new Vec3(brokenPos.m_123341_() + 0.5, brokenPos.m_123342_(), brokenPos.m_123343_() + 0.5),
				new Vec3(brokenPos.m_123341_() + 0.5, brokenPos.m_123342_() + 1.0, brokenPos.m_123343_() + 0.5)};

		for (Vec3 candidate : candidates) {
			Mob scareSmiley = createNoAiSmiley(level, candidate, player);
			if (scareSmiley != null && level.m_7967_(scareSmiley)) {
				return scareSmiley;
			}
		}

		return null;
	}

	private static void triggerLowSanityNightDuo(ServerLevel level) {
	}

	private static boolean spawnLowSanityDuo(ServerLevel level, ServerPlayer player) {
		return false;
	}

	/**
	 * Tries nine spots, nearest first: distances 4, 5 and 6 behind the player, each straight back,
	 * then 1.5 blocks to one side and to the other. The height comes from the loaded surface, and
	 * unloaded columns are skipped. Returns null if no spot fits.
	 */
	@Nullable
	private static Mob spawnNightScareSmiley(ServerLevel level, ServerPlayer player) {
		Vec3 view = player.m_20252_(1.0F);
		// Only the horizontal part of the view is kept and reversed. For example, a view toward +X
		// gives backward (-1, 0, 0) and side (0, 0, -1).
		Vec3 backward = new Vec3(-view.f_82479_, 0.0, -view.f_82481_);
		// Looking straight up or down leaves no horizontal direction to go behind
		if (backward.m_82556_() < 1.0E-4) {
			backward = new Vec3(0.0, 0.0, 1.0);
		}
		// Normalised so the distances and side offsets are in blocks.
		backward = backward.m_82541_();
		Vec3 side = new Vec3(-backward.f_82481_, 0.0, backward.f_82479_);

		double[] sideOffsets = new double[]{0.0, 1.5, -1.5};
		double[] distances = new double[]{NIGHT_SMILEY_BEHIND_DISTANCE, 5.0, 6.0};

		for (double distance : distances) {
			for (double sideOffset : sideOffsets) {
				double x = player.m_20185_() + backward.f_82479_ * distance + side.f_82479_ * sideOffset;
				double z = player.m_20189_() + backward.f_82481_ * distance + side.f_82481_ * sideOffset;
				Integer y = WorldStartupGuard.getLoadedSurfaceY(level, Mth.m_14107_(x), Mth.m_14107_(z));
				if (y == null) {
					continue;
				}

				Vec3 candidate = new Vec3(x + 0.5, y.intValue(), z + 0.5);
				Mob scareSmiley = createNoAiSmiley(level, candidate, player);
				if (scareSmiley != null && level.m_7967_(scareSmiley)) {
					return scareSmiley;
				}
			}
		}

		return null;
	}

	@Nullable
	private static Mob createNoAiSmiley(ServerLevel level, Vec3 spawnPos, ServerPlayer player) {
		return createNoAiScareMob(level, SMILEY_ENTITY_ID, spawnPos, player);
	}

	/**
	 * Looks up the entity type and creates one entity, returning null if the type is unregistered
	 * or not a Mob. The mob is positioned and turned to face the player, and the flags are set.
	 * The mob is not added to the level here; callers add it themselves.
	 */
	@Nullable
	private static Mob createNoAiScareMob(ServerLevel level, ResourceLocation entityId, Vec3 spawnPos, ServerPlayer player) {
		EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(entityId);
		if (entityType == null || !(entityType.m_20615_(level) instanceof Mob smiley)) {
			return null;
		}

		// The yaw points from the spawn spot toward the player's eyes.
		float yaw = getYawToward(player.m_146892_(), spawnPos);
		smiley.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, yaw, 0.0F);
		smiley.m_5616_(yaw);
		smiley.m_5618_(yaw);
		smiley.m_21557_(true);
		smiley.m_20225_(true);
		smiley.m_20331_(true);
		smiley.m_21530_();

		// Only keep the mob if the spot is free of blocks and other entities
		if (!level.m_45786_(smiley) || !level.m_45784_(smiley)) {
			return null;
		}

		return smiley;
	}

	/**
	 * Converts atan2 of the z and x difference into degrees, minus 90, to get a yaw. For example,
	 * a target due +Z gives atan2(1, 0) = 90, so the yaw is 0; a target due +X gives -90.
	 */
	private static float getYawToward(Vec3 targetEyes, Vec3 spawnPos) {
		Vec3 delta = targetEyes.m_82546_(spawnPos);
		return (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * (180.0F / Math.PI)) - 90.0F;
	}

	/**
	 * Recomputes yaw and pitch toward the player's eyes on every call, and zeroes velocity and
	 * fall distance so the mob hangs in place.
	 */
	private static void keepFloatingScareStable(Mob mob, ServerPlayer player) {
		Vec3 targetEyes = player.m_146892_();
		Vec3 mobEyes = mob.m_146892_();
		float yaw = getYawToward(targetEyes, mobEyes);
		// The floor of 1.0E-6 keeps the horizontal distance at least 0.001, even when the player
		// is straight below.
		double horizontalDistance = Math.sqrt(Math.max(1.0E-6, targetEyes.m_82546_(mobEyes).m_165925_()));
		// For example, eyes 5 blocks lower at a horizontal distance of 5 give atan2(-5, 5) = -45,
		// so the pitch is 45.
		float pitch = (float) -(Mth.m_14136_(targetEyes.f_82480_ - mobEyes.f_82480_, horizontalDistance) * (180.0F / Math.PI));

		mob.m_20242_(true);
		mob.m_20256_(Vec3.f_82478_);
		mob.f_19789_ = 0.0F;
		mob.m_146922_(yaw);
		mob.m_5616_(yaw);
		mob.m_5618_(yaw);
		mob.m_146926_(pitch);
	}

	/**
	 * Keyed by entity UUID, so tracking the same entity again replaces its entry.
	 */
	private static void trackTimedRemoval(ServerLevel level, Entity entity, long expireGameTime, @Nullable UUID playerUuid, boolean keepFloating) {
		TIMED_ENTITY_REMOVALS.put(entity.m_20148_(), new TimedEntityRemoval(level.m_46472_(), entity.m_20148_(), expireGameTime, playerUuid, keepFloating));
	}

	/**
	 * True if any Mob in the area around the player's bounding box is registered under the wraith
	 * cat id.
	 */
	private static boolean hasNearbyWraithCat(ServerLevel level, ServerPlayer player) {
		return !level.m_6443_(Mob.class, player.m_20191_().m_82400_(WRAITH_CAT_TRIGGER_RADIUS), PlayerScareHooks::isWraithCat).isEmpty();
	}

	private static boolean isWraithCat(Mob mob) {
		ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
		return WRAITH_CAT_ENTITY_ID.equals(entityId);
	}

	/**
	 * The player must be alive, fail both of the two mode checks, and be at or below 35% of max
	 * health.
	 */
	private static boolean isEligibleNightScarePlayer(ServerPlayer player) {
		return player.m_6084_() && !player.m_7500_() && !player.m_5833_() && player.m_21223_() <= player.m_21233_() * LOW_HEALTH_RATIO;
	}

	/**
	 * The player's sight check must pass first; then the dot product must be at least 0.992.
	 */
	private static boolean isDirectlyLookingAt(ServerPlayer player, Entity entity) {
		if (!player.m_142582_(entity)) {
			return false;
		}

		Vec3 lookVector = player.m_20252_(1.0F).m_82541_();
		Vec3 towardEntity = entity.m_146892_().m_82546_(player.m_146892_()).m_82541_();
		return lookVector.m_82526_(towardEntity) >= LOOK_DESPAWN_THRESHOLD;
	}

	/**
	 * floorMod wraps the day time into 0–23999, even for negative values. For example, 37000
	 * becomes 13000, which is night; 23000 is not night.
	 */
	private static boolean isNight(ServerLevel level) {
		long timeOfDay = Math.floorMod(level.m_46468_(), 24000L);
		return timeOfDay >= NIGHT_START_TIME && timeOfDay < NIGHT_END_TIME;
	}

	/**
	 * Acts only if the entity is still in this level and alive.
	 */
	private static void discardEntity(ServerLevel level, UUID entityId) {
		Entity entity = level.m_8791_(entityId);
		if (entity != null && entity.m_6084_()) {
			entity.m_146870_();
		}
	}

	/**
	 * Does nothing when special sounds are turned off in config or the id is unregistered. The
	 * null player means no one is left out of hearing it.
	 */
	private static void playSound(ServerLevel level, BlockPos pos, ResourceLocation soundId, SoundSource source, float volume, float pitch) {
		if (!InjectedConfig.areSpecialServerSoundsEnabled()) {
			return;
		}

		SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(soundId);
		if (soundEvent != null) {
			level.m_5594_(null, pos, soundEvent, source, volume, pitch);
		}
	}

	// Data kept under the persisted tag survives player death and respawn
	private static CompoundTag getPersistentData(Player player) {
		// A missing sub-tag reads as a fresh empty tag. Putting it back attaches it, so flags
		// written into it are kept.
		CompoundTag persisted = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
		player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
		return persisted;
	}

	/**
	 * A key that is absent reads as false.
	 */
	private static boolean hasNightSmileTriggered(ServerPlayer player) {
		return getPersistentData(player).m_128471_(DATA_NIGHT_SMILE_TRIGGERED);
	}

	private static void markNightSmileTriggered(ServerPlayer player) {
		CompoundTag data = getPersistentData(player);
		data.m_128379_(DATA_NIGHT_SMILE_TRIGGERED, true);
	}

	/**
	 * Records one active night smiley: its dimension, target player, entity and expiry time.
	 */
	private static final class NightSmileyState {
		private final ResourceKey<Level> dimension;
		private final UUID playerUuid;
		private final UUID entityUuid;
		private final long expireGameTime;

		private NightSmileyState(ResourceKey<Level> dimension, UUID playerUuid, UUID entityUuid, long expireGameTime) {
			this.dimension = dimension;
			this.playerUuid = playerUuid;
			this.entityUuid = entityUuid;
			this.expireGameTime = expireGameTime;
		}
	}

	/**
	 * Records one timed despawn; playerUuid is null when the entity needs no re-aiming.
	 */
	private static final class TimedEntityRemoval {
		private final ResourceKey<Level> dimension;
		private final UUID entityUuid;
		private final long expireGameTime;
		@Nullable
		private final UUID playerUuid;
		private final boolean keepFloating;

		private TimedEntityRemoval(ResourceKey<Level> dimension, UUID entityUuid, long expireGameTime, @Nullable UUID playerUuid, boolean keepFloating) {
			this.dimension = dimension;
			this.entityUuid = entityUuid;
			this.expireGameTime = expireGameTime;
			this.playerUuid = playerUuid;
			this.keepFloating = keepFloating;
		}
	}

	/**
	 * Records one queued sound, with the dimension, player, sound id and the level time to play
	 * it.
	 */
	private static final class DelayedPlayerSound {
		private final ResourceKey<Level> dimension;
		private final UUID playerUuid;
		private final ResourceLocation soundId;
		private final long playAtGameTime;

		private DelayedPlayerSound(ResourceKey<Level> dimension, UUID playerUuid, ResourceLocation soundId, long playAtGameTime) {
			this.dimension = dimension;
			this.playerUuid = playerUuid;
			this.soundId = soundId;
			this.playAtGameTime = playAtGameTime;
		}
	}
}
