package net.mcreator.smiley.init;

import java.util.ArrayList;
import java.util.List;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.injected.WorldStartupGuard;
import net.mcreator.smiley.network.AnnouncementPacket;
import net.mcreator.smiley.network.DeathScreenChoicePacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

// Timed spawning of day progression and night pressure creatures, and the queuing and handling
// of the tragic ending and objective announcements for players.
@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyExpansionGameplayEvents {
	private static final ResourceLocation SMILEY_ENTITY_ID = SmileyResourceLocation.of("smiley", "smiley");
	private static final ResourceLocation SMILING_FREAK_ENTITY_ID = SmileyResourceLocation.of("smiley", "smileynormal");
	private static final ResourceLocation WRAITH_CAT_ENTITY_ID = SmileyResourceLocation.of("smiley", "wraith_cat");
	private static final ResourceLocation FLOATING_EYE_ENTITY_ID = SmileyResourceLocation.of("smiley", "floating_eye");
	private static final ResourceLocation DEVIL_HAND_ENTITY_ID = SmileyResourceLocation.of("smiley", "devil_hand");
	private static final ResourceLocation DISSOLVER_ENTITY_ID = SmileyResourceLocation.of("smiley", "the_dissolver");
	private static final ResourceLocation SCROFA_ENTITY_ID = SmileyResourceLocation.of("smiley", "scrofa");
	private static final ResourceLocation WENDIGO_ENTITY_ID = SmileyResourceLocation.of("smiley", "wendigo");
	private static final ResourceLocation MOON_CRAWLER_ENTITY_ID = SmileyResourceLocation.of("smiley",
			"themooncrawler");
	private static final ResourceLocation RAT_MONSTER_ENTITY_ID = SmileyResourceLocation.of("smiley", "the_monster");
	private static final ResourceLocation GIANT_SPIDER_ENTITY_ID = SmileyResourceLocation.of("smiley", "the_spider");
	private static final ResourceLocation THATTHING_ENTITY_ID = SmileyResourceLocation.of("smiley", "thatthing");

	private static void handleDayProgressionSpawns(ServerLevel level) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(level) || !WorldStartupGuard.isWorldReady(level) || !isNightTime(level)) {
			return;
		}

		int stage = getSevenDayStage(level);
		// The interval shrinks by 42 ticks per stage: 520 at stage 0, 352 at stage 4, 226 at stage
		// 7.
		int interval = Math.max(170, 520 - (stage * 42));
		// The test uses the level's tick count, so every eligible player in the level is handled
		// on the same pulse.
		if (level.m_46467_() % interval != 0L) {
			return;
		}

		for (ServerPlayer player : level.m_6907_()) {
			if (!canReceiveDaySpawn(player)) {
				continue;
			}

			// The cap grows with the stage, from 3 nearby mobs at stage 0 to 10 at stage 7.
			int nearbyCap = 3 + stage;
			if (countNearbyDaySpawnMobs(level, player) >= nearbyCap) {
				continue;
			}

			// A second roll is allowed from stage 5. The break stops after the first success, so
			// each pulse spawns at most one mob per player.
			int attempts = 1 + (stage >= 5 ? 1 : 0);
			// Chance per roll: 0.38 at stage 0, 0.65 at stage 5, 0.765 at stage 7.
			double chance = Math.min(0.82D, 0.38D + (stage * 0.055D));
			for (int i = 0; i < attempts; i++) {
				if (level.f_46441_.m_188500_() <= chance && trySpawnDayProgressionMob(level, player, stage)) {
					break;
				}
			}
		}
	}

	private static boolean canReceiveDaySpawn(ServerPlayer player) {
		if (!player.m_6084_() || player.m_7500_() || player.m_5833_() || PlayerCinematicEvents.isLocked(player)) {
			return false;
		}
		long now = player.m_284548_().m_46467_();
		// Day spawns are withheld for this player until the stored tick has been reached.
		return PlayerPersistedData.getLong(player, "smiley_close2_active_until") <= now;
	}

	private static int getSevenDayStage(ServerLevel level) {
		// The clamp at 0 guards against negative day time. The stage stops at 7 from day 7 on.
		long day = Math.max(0L, level.m_46468_() / 24000L);
		return (int) Math.min(7L, day);
	}

	private static int countNearbyDaySpawnMobs(ServerLevel level, ServerPlayer player) {
		// The box reaches 128 blocks out on every side of the player. It counts these mobs and the
		// night-only ones toward the cap.
		AABB area = player.m_20191_().m_82400_(128.0D);
		return level.m_6443_(Mob.class, area, mob -> {
			ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
			return id != null && (isDayProgressionMob(id) || isNightOnlyNaturalMob(id));
		}).size();
	}

	private static boolean trySpawnDayProgressionMob(ServerLevel level, ServerPlayer player, int stage) {
		ResourceLocation id = pickDayProgressionMob(level, stage);
		var type = ForgeRegistries.ENTITY_TYPES.getValue(id);
		if (type == null) {
			return false;
		}

		boolean flying = id.equals(SmileyExpansionContent.BLOCKY_RAVEN_ID) || isFloatingNightMob(id);
		BlockPos spawnPos = findDayProgressionSpawnPos(level, player.m_20183_(), flying);
		if (spawnPos == null) {
			return false;
		}

		var entity = type.m_20615_(level);
		if (!(entity instanceof Mob mob)) {
			return false;
		}

		// The yaw is random in 0..360, and the mob is centred on the block.
		mob.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
		if (!level.m_45786_(mob)) {
			return false;
		}

		// The tag is set before the mob is added, so it is present from its first tick in the
		// level.
		mob.getPersistentData().m_128379_("smiley_day_progression_spawn", true);
		mob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.NATURAL, null, null);
		mob.m_6710_(null);
		// Success depends on the level accepting the mob, not only on the checks above.
		return level.m_7967_(mob);
	}

	private static BlockPos findDayProgressionSpawnPos(ServerLevel level, BlockPos origin, boolean flying) {
		for (int attempt = 0; attempt < 10; attempt++) {
			// Distance is 76 to 124 blocks (76 plus 0..48). The squared check below compares
			// against 5776, which is 76 squared, so positions returned closer than that are
			// retried. After 10 failed tries this gives null and the caller spawns nothing.
			int distance = 76 + level.f_46441_.m_188503_(49);
			BlockPos ground = findSpawnPosition(level, origin, distance);
			// Keep day progression spawns at least 76 blocks away from the player.
			if (ground == null || ground.m_123331_(origin) < 5776.0D) {
				continue;
			}
			if (flying) {
				// Flyers go 4 to 8 blocks above the ground position. Both they and walkers need
				// that block and the one above it to be air.
				BlockPos air = ground.m_6630_(4 + level.f_46441_.m_188503_(5));
				if (level.m_46859_(air) && level.m_46859_(air.m_7494_())) {
					return air;
				}
			} else if (level.m_46859_(ground) && level.m_46859_(ground.m_7494_())) {
				return ground;
			}
		}
		return null;
	}

	private static ResourceLocation pickDayProgressionMob(ServerLevel level, int stage) {
		List<ResourceLocation> pool = new ArrayList<>();
		addDaySpawnChoice(pool, SMILING_FREAK_ENTITY_ID, 6);
		addDaySpawnChoice(pool, DEVIL_HAND_ENTITY_ID, 3);
		addDaySpawnChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
		addDaySpawnChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 1);
		addDaySpawnChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
		addDaySpawnChoice(pool, GIANT_SPIDER_ENTITY_ID, 1);
		addDaySpawnChoice(pool, THATTHING_ENTITY_ID, 1);

		if (stage >= 1) {
			addDaySpawnChoice(pool, SmileyResourceLocation.of("smiley", "arachnoseeker"), 3);
			addDaySpawnChoice(pool, WRAITH_CAT_ENTITY_ID, 2);
			addDaySpawnChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
			addDaySpawnChoice(pool, FLOATING_EYE_ENTITY_ID, 1);
			addDaySpawnChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
			addDaySpawnChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
			addDaySpawnChoice(pool, THATTHING_ENTITY_ID, 2);
		}
		if (stage >= 2) {
			addDaySpawnChoice(pool, SCROFA_ENTITY_ID, 2);
			addDaySpawnChoice(pool, FLOATING_EYE_ENTITY_ID, 2);
			addDaySpawnChoice(pool, THATTHING_ENTITY_ID, 2);
		}
		if (stage >= 3) {
			addDaySpawnChoice(pool, DISSOLVER_ENTITY_ID, 2);
			addDaySpawnChoice(pool, MOON_CRAWLER_ENTITY_ID, 2);
			addDaySpawnChoice(pool, GIANT_SPIDER_ENTITY_ID, 2);
		}
		if (stage >= 4) {
			addDaySpawnChoice(pool, WENDIGO_ENTITY_ID, 1);
		}
		if (stage >= 5) {
			addDaySpawnChoice(pool, SmileyExpansionContent.BLOCKY_RAVEN_ID, 2);
			addDaySpawnChoice(pool, SmileyExpansionContent.HUMAN_SPIDER_ID, 2);
			addDaySpawnChoice(pool, DISSOLVER_ENTITY_ID, 1);
		}
		if (stage >= 6) {
			addDaySpawnChoice(pool, WENDIGO_ENTITY_ID, 2);
			addDaySpawnChoice(pool, MOON_CRAWLER_ENTITY_ID, 2);
			addDaySpawnChoice(pool, SCROFA_ENTITY_ID, 1);
			addDaySpawnChoice(pool, RAT_MONSTER_ENTITY_ID, 2);
			addDaySpawnChoice(pool, THATTHING_ENTITY_ID, 2);
		}
		// Each entry appears once per weight point, so the draw is weighted. For example, at stage
		// 0 with all types registered the pool holds 16 entries, and the smiling freak has 6 of
		// them. If no stage-0 type is registered, the pool is empty and the draw throws.
		return pool.get(level.f_46441_.m_188503_(pool.size()));
	}

	private static void addDaySpawnChoice(List<ResourceLocation> pool, ResourceLocation id, int weight) {
		// Unregistered types add nothing, so their weight never dilutes the pool. Repeated calls
		// for one id at later stages add to its weight.
		if (ForgeRegistries.ENTITY_TYPES.getValue(id) == null) {
			return;
		}
		for (int i = 0; i < weight; i++) {
			pool.add(id);
		}
	}

	private static boolean isDayProgressionMob(ResourceLocation id) {
		// The plain smiley id is never drawn from the pool, but it is listed here so it still
		// counts toward the nearby cap.
		return id.equals(SMILING_FREAK_ENTITY_ID) || id.equals(DEVIL_HAND_ENTITY_ID) || id.equals(SmileyResourceLocation.of("smiley", "arachnoseeker")) || id.equals(SCROFA_ENTITY_ID)
				|| id.equals(DISSOLVER_ENTITY_ID) || id.equals(WRAITH_CAT_ENTITY_ID) || id.equals(FLOATING_EYE_ENTITY_ID) || id.equals(WENDIGO_ENTITY_ID) || id.equals(MOON_CRAWLER_ENTITY_ID)
				|| id.equals(RAT_MONSTER_ENTITY_ID) || id.equals(GIANT_SPIDER_ENTITY_ID) || id.equals(THATTHING_ENTITY_ID) || id.equals(SMILEY_ENTITY_ID)
				|| id.equals(SmileyExpansionContent.HUMAN_SPIDER_ID) || id.equals(SmileyExpansionContent.BLOCKY_RAVEN_ID);
	}

	private static void handleQueuedCinematics(ServerPlayer player) {
		if (PlayerCinematicEvents.isLocked(player)) {
			return;
		}

		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		// This runs before any ending checks, so a player who already finished the tragic ending
		// restores the world flags first.
		repairTragicEndingState(player, data);

		long now = player.m_284548_().m_46467_();

		// While spectating, an already queued ending is pushed 40 ticks ahead instead of playing.
		if (player.m_5833_() || DeathScreenChoicePacket.isSpectatingAfterDeath(player)) {
			delayQueuedTragicEnding(player, now);
			return;
		}

		if (!player.m_6084_()) {
			return;
		}

		long tragicTick = PlayerPersistedData.getLong(player, "smiley_tragic_ending_pending_tick");
		if (data.isTranquilityEndingCompleted()) {
			clearTragicTrigger(player);
		} else if ((data.isTragicEndingCompleted() || data.isTragicEndingStarted()) && tragicTick <= 0L) {
			clearTragicTrigger(player);
		} else {
			if (tragicTick <= 0L && PlayerPersistedData.getBoolean(player, "smiley_tragic_death_pending")) {
				queueTragicEndingIfNeeded(player, now);
				tragicTick = PlayerPersistedData.getLong(player, "smiley_tragic_ending_pending_tick");
			}

			if (!PlayerPersistedData.getBoolean(player, "smiley_tragic_ending_fixed_seen") && tragicTick > 0L && now >= tragicTick) {
				// If the tick is more than 20 ticks overdue, the ending is rescheduled 40 ticks
				// ahead instead of starting late.
				if (now - tragicTick > 20L) {
					PlayerPersistedData.putLong(player, "smiley_tragic_ending_pending_tick", now + 40L);
					return;
				}

				// On failure the pending tick is kept, so the ending is tried again on a later
				// call.
				if (PlayerCinematicEvents.startTragicEnding(player)) {
					PlayerPersistedData.remove(player, "smiley_tragic_ending_pending_tick");
					PlayerPersistedData.remove(player, "smiley_tragic_death_pending");
					PlayerPersistedData.putBoolean(player, "smiley_tragic_ending_seen", true);
				}
				// Returning here holds back the wakeup and objective steps while a tragic ending
				// is due.
				return;
			}

			long wakeupTick = PlayerPersistedData.getLong(player, "smiley_world_wakeup_pending_tick");
			if (wakeupTick > 0L && now >= wakeupTick) {
				PlayerPersistedData.remove(player, "smiley_world_wakeup_pending_tick");
				PlayerPersistedData.putBoolean(player, "smiley_world_wakeup_seen", true);
				PlayerPersistedData.putBoolean(player, "smiley_world_wakeup_completed", true);
				// The objective follows the wakeup 40 ticks later.
				queueObjectiveBreakTreeIfNeeded(player, now + 40L);
				return;
			}

			long objectiveTick = PlayerPersistedData.getLong(player, "smiley_objective_break_tree_pending_tick");
			if (objectiveTick > 0L && now >= objectiveTick) {
				PlayerPersistedData.remove(player, "smiley_objective_break_tree_pending_tick");
				showObjectiveBreakTreeIfNeeded(player);
			}
		}
	}

	private static void queueWorldWakeupIfNeeded(ServerPlayer player) {
		if (PlayerPersistedData.getBoolean(player, "smiley_world_wakeup_completed")) {
			return;
		}

		PlayerPersistedData.remove(player, "smiley_world_wakeup_pending_tick");
		PlayerPersistedData.putBoolean(player, "smiley_world_wakeup_seen", true);
		PlayerPersistedData.putBoolean(player, "smiley_world_wakeup_completed", true);
		queueObjectiveBreakTreeIfNeeded(player, player.m_284548_().m_46467_() + 40L);
	}

	private static void queueObjectiveBreakTreeIfNeeded(ServerPlayer player, long showTick) {
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		if (data.isObjectiveIntroShown() || PlayerPersistedData.getBoolean(player, "smiley_objective_break_tree_done")) {
			return;
		}

		long currentTick = PlayerPersistedData.getLong(player, "smiley_objective_break_tree_pending_tick");
		// If a tick is already pending, only an earlier one replaces it.
		if (currentTick <= 0L || showTick < currentTick) {
			PlayerPersistedData.putLong(player, "smiley_objective_break_tree_pending_tick", showTick);
		}
	}

	private static void showObjectiveBreakTreeIfNeeded(ServerPlayer player) {
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		if (data.isObjectiveIntroShown() || PlayerPersistedData.getBoolean(player, "smiley_objective_break_tree_done")) {
			return;
		}

		// The world flag is set before sending, so only the first player to reach this sees the
		// announcement.
		data.setObjectiveIntroShown(true);
		SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new AnnouncementPacket("OBJECTIVE", "BREAK A TREE", 800));
	}

	private static void queueTragicEndingIfNeeded(ServerPlayer player, long now) {
		if (player.m_5833_() || DeathScreenChoicePacket.isSpectatingAfterDeath(player)) {
			delayQueuedTragicEnding(player, now);
			return;
		}

		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		if (data.isTranquilityEndingCompleted() || data.isTragicEndingCompleted() || data.isTragicEndingStarted()) {
			clearTragicTrigger(player);
			return;
		}

		if (hasTragicEndingAlreadyPlayed(player) || PlayerPersistedData.getLong(player, "smiley_tragic_ending_pending_tick") > 0L) {
			return;
		}

		// The ending is queued 8 ticks ahead. An existing pending tick is left untouched.
		PlayerPersistedData.putLong(player, "smiley_tragic_ending_pending_tick", now + 8L);
	}

	private static void queueTragicEndingForAll(ServerPlayer trigger) {
		AgentPeterWorldData data = AgentPeterWorldData.get(trigger.m_284548_());
		if (data.isTranquilityEndingCompleted() || data.isTragicEndingStarted() || data.isTragicEndingCompleted()) {
			return;
		}

		// All online players are queued, each by the tick count of their own level. Players who
		// already saw the fixed ending are skipped.
		for (ServerPlayer player : trigger.m_20194_().m_6846_().m_11314_()) {
			long now = player.m_284548_().m_46467_();
			if (hasTragicEndingAlreadyPlayed(player)) {
				continue;
			}
			PlayerPersistedData.putBoolean(player, "smiley_tragic_death_pending", true);
			if (PlayerPersistedData.getLong(player, "smiley_tragic_ending_pending_tick") <= 0L) {
				PlayerPersistedData.putLong(player, "smiley_tragic_ending_pending_tick", now + 8L);
			}
		}
	}

	private static boolean hasTragicEndingAlreadyPlayed(ServerPlayer player) {
		return PlayerPersistedData.getBoolean(player, "smiley_tragic_ending_fixed_seen");
	}

	private static boolean hasBaseTragicEnding(ServerPlayer player) {
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		if (data.isTranquilityEndingCompleted() || data.isTragicEndingStarted() || data.isTragicEndingCompleted() || hasTragicEndingAlreadyPlayed(player)) {
			return false;
		}
		// The trigger counts if it is in either the persisted store or the entity data.
		return PlayerPersistedData.getBoolean(player, "smiley_tragic_ending") || player.getPersistentData().m_128471_("smiley_tragic_ending");
	}

	private static void repairTragicEndingState(ServerPlayer player, AgentPeterWorldData data) {
		// The player-side completed flag forces the world into the completed tragic state.
		if (PlayerPersistedData.getBoolean(player, "smiley_tragic_ending_completed")) {
			data.setPlayerDeathRecorded(true);
			data.setTragicEndingStarted(true);
			data.setTragicEndingCompleted(true);
			return;
		}

		if (PlayerPersistedData.getBoolean(player, "smiley_tragic_ending_fixed_seen")) {
			// Seeing the fixed ending upgrades the player to completed and clears any leftover
			// trigger.
			PlayerPersistedData.putBoolean(player, "smiley_tragic_ending_completed", true);
			data.setPlayerDeathRecorded(true);
			data.setTragicEndingStarted(true);
			data.setTragicEndingCompleted(true);
			clearTragicTrigger(player);
		}
	}

	private static void tryCompleteTranquilityEnding(ServerLevel level, AgentPeterWorldData data) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(level)) {
			return;
		}

		// Tranquility completes only from day 7 with no recorded death and no tragic ending begun.
		if (data.hasPlayerDeathRecorded() || data.isTranquilityEndingCompleted() || data.isTragicEndingStarted() || data.isTragicEndingCompleted() || getSevenDayStage(level) < 7) {
			return;
		}

		MelancholyEndingEvents.completeNaturally(level, data);
	}

	private static void delayQueuedTragicEnding(ServerPlayer player, long now) {
		// This only postpones an ending that is already queued. It never creates one.
		if (PlayerPersistedData.getLong(player, "smiley_tragic_ending_pending_tick") > 0L) {
			PlayerPersistedData.putLong(player, "smiley_tragic_ending_pending_tick", now + 40L);
		}
	}

	private static void clearTragicTrigger(ServerPlayer player) {
		PlayerPersistedData.remove(player, "smiley_tragic_ending_pending_tick");
		PlayerPersistedData.remove(player, "smiley_tragic_death_pending");
		PlayerPersistedData.remove(player, "smiley_tragic_ending");
		// Both stores are cleared so that hasBaseTragicEnding cannot see a stale trigger.
		player.getPersistentData().m_128473_("smiley_tragic_ending");
	}

	private static void handleNightCreaturePressure(ServerLevel level) {
		if (!isNightTime(level) || !SmileyGamemodeHooks.hasSelectedGamemode(level) || !WorldStartupGuard.isWorldReady(level)) {
			return;
		}

		int stage = getNightPressureStage(level);
		int targetCount = getNightPressureTargetCount(level, stage);
		int burstCount = getNightPressureBurstCount(stage);

		for (ServerPlayer player : level.m_6907_()) {
			if (!isNightPressureTarget(player)) {
				continue;
			}

			int nearby = countNearbyNightPressureMobs(level, player, 72.0D);
			// Each call tops nearby mobs up toward the target, spawning at most the burst size.
			int missing = targetCount - nearby;
			if (missing <= 0) {
				continue;
			}

			int spawnsThisPulse = Math.min(burstCount, missing);
			for (int i = 0; i < spawnsThisPulse; i++) {
				EntityType<?> type = pickNightPressureType(level, stage);
				if (type != null) {
					spawnNightPressureMob(level, player, type);
				}
			}
		}
	}

	private static boolean isNightPressureTarget(ServerPlayer player) {
		return player.m_6084_() && !player.m_7500_() && !player.m_5833_();
	}

	private static int getNightPressureStage(ServerLevel level) {
		long worldDay = Math.max(0L, level.m_46468_() / 24000L);
		return Mth.m_14045_((int) worldDay, 0, 7);
	}

	private static int getNightPressureTargetCount(ServerLevel level, int stage) {
		int base = switch (stage) {
			case 0, 1 -> 2;
			case 2 -> 3;
			case 3 -> 4;
			case 4 -> 5;
			case 5 -> 6;
			case 6 -> 7;
			// Stage 7 and above aim for 9 mobs.
			default -> 9;
		};

		// Scaled by the world's creature spawn multiplier.
		double multiplier = AgentPeterWorldData.get(level).getCreatureSpawnMultiplier();
		// The product is floored with a minimum of 1. For example, base 5 × 0.5 gives 2, and base
		// 2 × 0.3 gives 1.
		return Math.max(1, Mth.m_14143_((float) base * (float) multiplier));
	}

	private static int getNightPressureBurstCount(int stage) {
		// Stage 0 falls to the default, so it bursts 3 like stage 7.
		return switch (stage) {
			case 1, 2, 3 -> 1;
			case 4, 5, 6 -> 2;
			default -> 3;
		};
	}

	private static int countNearbyNightPressureMobs(ServerLevel level, ServerPlayer player, double radius) {
		double radiusSq = radius * radius;
		AABB area = player.m_20191_().m_82400_(radius);
		// The box is narrowed to a true radius by squared distance, 72 giving 5184.
		return level.m_6443_(Mob.class, area, mob -> isLagLimitedModMob(mob) && mob.m_20280_(player) <= radiusSq).size();
	}

}
