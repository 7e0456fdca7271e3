/*
 * Spawns two kinds of mob, "smiley:smiley" and "smiley:deep_smiling", on a timer near each
 * eligible player in every server level, then removes each one after a fixed delay. At the end of
 * each server level tick, and only once WorldStartupGuard reports the level ready, each player has
 * one deadline per mob kind in static maps keyed by player UUID. When a deadline is reached,
 * trySpawnAppearance tries up to 32 spots from findSpawnPos, tags the spawned mob's persistent
 * data with a flag and a despawn tick, and the deadline moves forward by the full interval or by
 * the shorter retry delay. onLivingTick reads those tags and calls m_146870_ once the despawn tick
 * has passed.
 */
package net.mcreator.smiley.injected;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.extensions.IForgeEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class TimedSmileyAppearancePatch {
	private static final ResourceLocation SMILEY_ID = new ResourceLocation("smiley", "smiley");
	private static final ResourceLocation DEEP_SMILING_ID = new ResourceLocation("smiley", "deep_smiling");
	private static final String DATA_TIMED_APPEARANCE = "smiley_timed_appearance";
	private static final String DATA_DESPAWN_TICK = "smiley_timed_despawn_tick";

	/**
	 * 15*60*20 = 18000 ticks between smiley spawns after a success; the deep smiling interval on
	 * the next line works out to 24000.
	 */
	private static final int SMILEY_INTERVAL_TICKS = 15 * 60 * 20;
	private static final int DEEP_SMILING_INTERVAL_TICKS = 20 * 60 * 20;
	/**
	 * Both delays come to 400 ticks: one counts from a spawn to removal, the other from a failed
	 * spawn to the next try.
	 */
	private static final int DESPAWN_AFTER_TICKS = 20 * 20;
	private static final int FAILED_RETRY_TICKS = 20 * 20;
	/**
	 * Candidates lie on a ring of this radius, but findSpawnPos rejects any spot within 22 blocks,
	 * because flooring and the surface height can pull a spot closer than 25.
	 */
	private static final double SPAWN_DISTANCE = 25.0;
	private static final int MAX_SPAWN_ATTEMPTS = 32;

	/**
	 * Deadlines are absolute tick values keyed only by player UUID, so one deadline follows a
	 * player across levels; entries are removed only by onServerStopped.
	 */
	private static final Map<UUID, Long> NEXT_SMILEY_TICK = new HashMap<>();
	private static final Map<UUID, Long> NEXT_DEEP_SMILING_TICK = new HashMap<>();

	private TimedSmileyAppearancePatch() {
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		// Deadlines belong to the world that was running, so they are dropped when it closes.
		NEXT_SMILEY_TICK.clear();
		NEXT_DEEP_SMILING_TICK.clear();
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		// Work is done once per tick, in the END phase, and only for server levels.
		if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
			return;
		}
		if (!net.mcreator.smiley.injected.WorldStartupGuard.isWorldReady(level)) {
			return;
		}

		long gameTime = level.m_46467_();
		for (ServerPlayer player : level.m_6907_()) {
			// Skipped players keep their stored deadline, so an overdue spawn fires on the first
			// tick the player passes both checks again.
			if (!player.m_6084_() || player.m_5833_()) {
				continue;
			}

			tickAppearance(level, player, gameTime, SMILEY_ID, NEXT_SMILEY_TICK, SMILEY_INTERVAL_TICKS);
			tickAppearance(level, player, gameTime, DEEP_SMILING_ID, NEXT_DEEP_SMILING_TICK, DEEP_SMILING_INTERVAL_TICKS);
		}
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.m_9236_().f_46443_) {
			return;
		}

		CompoundTag data = persistent(entity);
		// Only entities tagged by trySpawnAppearance go on to the despawn check.
		if (!data.m_128471_(DATA_TIMED_APPEARANCE)) {
			return;
		}

		long despawnTick = data.m_128454_(DATA_DESPAWN_TICK);
		// A despawn tick of zero or less never triggers removal.
		if (despawnTick > 0L && entity.m_9236_().m_46467_() >= despawnTick) {
			entity.m_146870_();
		}
	}

	private static void tickAppearance(ServerLevel level, ServerPlayer player, long gameTime, ResourceLocation entityId,
									   Map<UUID, Long> nextTickMap, int intervalTicks) {
		UUID playerId = player.m_20148_();
		// A player seen for the first time gets a deadline one full interval ahead. For example, a
		// player first seen at tick 1000 gets a smiley deadline of 19000; at 19000 a spawn is
		// tried, and the next deadline is 37000 on success or 19400 on failure.
		long nextTick = nextTickMap.containsKey(playerId) ? nextTickMap.get(playerId) : gameTime + intervalTicks;
		if (gameTime < nextTick) {
			nextTickMap.put(playerId, nextTick);
			return;
		}

		boolean spawned = trySpawnAppearance(level, player, entityId);
		nextTickMap.put(playerId, gameTime + (spawned ? intervalTicks : FAILED_RETRY_TICKS));
	}

	private static boolean trySpawnAppearance(ServerLevel level, ServerPlayer player, ResourceLocation entityId) {
		// An unregistered id counts as a failure, so the next try comes after the 400-tick retry
		// delay.
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(entityId);
		if (type == null) return false;

		for (int i = 0; i < MAX_SPAWN_ATTEMPTS; i++) {
			BlockPos spawnPos = findSpawnPos(level, player, i);
			if (spawnPos == null) continue;

			// A fresh entity is created for each attempt; a type that does not create a Mob fails
			// all 32 attempts.
			Entity entity = type.m_20615_(level);
			if (!(entity instanceof Mob mob)) {
				continue;
			}

			float yaw = getYawToward(spawnPos, player);
			mob.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, yaw, 0.0F);

			// A mob that fails any of the three checks is dropped without being added to the
			// level.
			if (!level.m_45786_(mob) || !level.m_45784_(mob) || !level.m_6857_().m_61937_(spawnPos)) {
				continue;
			}

			CompoundTag data = persistent(mob);
			data.m_128379_(DATA_TIMED_APPEARANCE, true);
			// The despawn tick is stored as an absolute time, 400 ticks after the spawn.
			data.m_128356_(DATA_DESPAWN_TICK, level.m_46467_() + DESPAWN_AFTER_TICKS);

			mob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
			mob.m_6710_(player);

			// The result of adding the mob to the level decides whether tickAppearance waits the
			// full interval or only the retry delay.
			return level.m_7967_(mob);
		}

		return false;
	}

	private static BlockPos findSpawnPos(ServerLevel level, ServerPlayer player, int attempt) {
		for (int lane = 0; lane < 3; lane++) {
			// Each of the three lanes draws a new random base angle, then adds (attempt + lane) *
			// 0.55 radians; attempt 2, lane 1 adds 1.65.
			double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D + (attempt + lane) * 0.55D;
			int x = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * SPAWN_DISTANCE);
			int z = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * SPAWN_DISTANCE);
			// A null height skips the lane, so spots in columns the guard does not report are
			// never used.
			Integer loadedSurfaceY = net.mcreator.smiley.injected.WorldStartupGuard.getLoadedSurfaceY(level, x, z);
			if (loadedSurfaceY == null) {
				continue;
			}
			BlockPos feetPos = new BlockPos(x, loadedSurfaceY, z);
			BlockPos groundPos = feetPos.m_7495_();
			BlockState groundState = level.m_8055_(groundPos);
			// Compared squared: 22 * 22 = 484.
			if (feetPos.m_123331_(player.m_20183_()) < 22 * 22) {
				continue;
			}
			// The block below the feet must pass m_60783_ for its upper face.
			if (!groundState.m_60783_(level, groundPos, Direction.UP)) {
				continue;
			}
			// The feet block and the block above it must both pass m_83281_ on their m_60812_
			// shape before the spot is used.
			if (!level.m_8055_(feetPos).m_60812_(level, feetPos).m_83281_()) {
				continue;
			}
			if (!level.m_8055_(feetPos.m_7494_()).m_60812_(level, feetPos.m_7494_()).m_83281_()) {
				continue;
			}
			return feetPos;
		}

		return null;
	}

	private static float getYawToward(BlockPos pos, ServerPlayer player) {
		double dx = player.m_20185_() - (pos.m_123341_() + 0.5D);
		double dz = player.m_20189_() - (pos.m_123343_() + 0.5D);
		// The angle runs from the block centre toward the player and is passed through
		// Mth.m_14177_ after the 90 offset.
		return Mth.m_14177_((float) (Math.atan2(dz, dx) * 57.2957763671875D) - 90.0F);
	}

	private static CompoundTag persistent(Entity entity) {
		return ((IForgeEntity) entity).getPersistentData();
	}
}
