package net.mcreator.smiley.init;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import net.mcreator.smiley.entity.WraithCatEntity;
import net.mcreator.smiley.injected.InjectedServerScheduler;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.injected.WorldStartupGuard;
import net.mcreator.smiley.item.AgentPeterLocatorItem;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyExpansionGameplayEvents {
	private static final ResourceLocation SMILEY_ENTITY_ID = SmileyResourceLocation.of("smiley", "smiley");
	private static final ResourceLocation SMILING_FREAK_ENTITY_ID = SmileyResourceLocation.of("smiley", "smileynormal");
	private static final ResourceLocation WRAITH_ENTITY_ID = SmileyResourceLocation.of("smiley", "wraith");
	private static final ResourceLocation WRAITH_CAT_ENTITY_ID = SmileyResourceLocation.of("smiley", "wraith_cat");
	private static final ResourceLocation FLOATING_EYE_ENTITY_ID = SmileyResourceLocation.of("smiley", "floating_eye");
	private static final ResourceLocation MAMMOTH_ENTITY_ID = SmileyResourceLocation.of("smiley", "mammoth");
	private static final ResourceLocation SMILEY_STALKER_ENTITY_ID = SmileyResourceLocation.of("smiley", "smiley_stalker");
	private static final ResourceLocation SMILEY_SOUND_NOT_ALONE = SmileyResourceLocation.of("smiley", "yournotalone");
	private static final ResourceLocation SMILEY_AMBIENT_SCREAMING_ID = SmileyResourceLocation.of("smiley", "smiley_ambient_screaming");

	/**
	 * Runs at most once per world: the saved flag stops any retry after a success, and only stage
	 * 2 of the seven-day cycle is eligible, after a gamemode is chosen and the world is ready.
	 */
	private static void trySpawnDayTwoMammoth(ServerLevel level, AgentPeterWorldData data) {
		if (data.isDayTwoMammothSpawned() || !SmileyGamemodeHooks.hasSelectedGamemode(level) || !WorldStartupGuard.isWorldReady(level) || getSevenDayStage(level) != 2)
			return;
		// floorMod keeps the tick within the day non-negative. Example: day time 49500 gives 1500,
		// which is inside the 1000 to 12000 window. The game-time modulo limits attempts to one
		// every 100 ticks.
		long dayTick = Math.floorMod(level.m_46468_(), 24000L);
		if (dayTick < 1000L || dayTick > 12000L || level.m_46467_() % 100L != 0L)
			return;
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(MAMMOTH_ENTITY_ID);
		if (type == null)
			return;
		for (ServerPlayer player : level.m_6907_()) {
			if (!player.m_6084_() || player.m_7500_() || player.m_5833_())
				continue;
			// The first player who gets a mammoth ends the loop, so a world never gets more than
			// one.
			if (spawnDayTwoMammoth(level, data, player, type))
				return;
		}
	}

	private static boolean spawnDayTwoMammoth(ServerLevel level, AgentPeterWorldData data, ServerPlayer player, EntityType<?> type) {
		BlockPos spawnPos = findSpawnPosition(level, player.m_20183_(), 96);
		if (spawnPos == null)
			return false;
		Entity entity = type.m_20615_(level);
		if (!(entity instanceof Mob mob))
			return false;
		mob.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, yawToward(Vec3.m_82512_(spawnPos), player.m_20182_()), 0.0F);
		// Collision is checked before finalizing so a blocked spot fails without setting up the
		// mob.
		if (!level.m_45786_(mob))
			return false;
		mob.m_21530_();
		mob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
		if (!level.m_7967_(mob))
			return false;
		// The flag and position are saved only after the entity is really added, so a failed
		// attempt retries on the next 100-tick slot.
		data.setDayTwoMammothSpawned(true);
		data.setMammothSpawnPos(spawnPos);
		// Players already holding the locator get fresh map data so the new mammoth position shows
		// up.
		for (ServerPlayer online : level.m_6907_()) {
			if (online.m_150109_().m_36063_(new ItemStack(SmileyExpansionContent.AGENT_PETER_LOCATOR))) {
				AgentPeterLocatorItem.sendMapData(online);
			}
		}
		return true;
	}

	/**
	 * Returns whether an omen happened. Day 1 is sound only and always succeeds; days outside 1 to
	 * 6 do nothing and return false.
	 */
	private static boolean spawnSlowDayOmen(ServerLevel level, ServerPlayer player, int day) {
		return switch (day) {
			case 1 -> {
				level.m_5594_(null, player.m_20183_(), SmileyExpansionContent.sound(SMILEY_SOUND_NOT_ALONE), SoundSource.HOSTILE, 0.72F, 0.92F);
				yield true;
			}
			case 2 -> spawnTemporaryOmenMob(level, player, SMILING_FREAK_ENTITY_ID, 7, 11, 90);
			case 3 -> spawnTemporaryOmenMob(level, player, WRAITH_CAT_ENTITY_ID, 6, 10, 110);
			case 4 -> spawnTemporaryOmenMob(level, player, FLOATING_EYE_ENTITY_ID, 10, 15, 120);
			case 5 -> {
				level.m_5594_(null, player.m_20183_(), SmileyExpansionContent.sound(ArachnoseekerAddon.WRAITH_SCREAM_SOUND_ID), SoundSource.HOSTILE, 0.82F, 0.90F);
				yield spawnTemporaryOmenMob(level, player, WRAITH_ENTITY_ID, 10, 16, 120);
			}
			case 6 -> spawnTemporaryOmenMob(level, player, SMILEY_STALKER_ENTITY_ID, 12, 18, 140);
			default -> false;
		};
	}

	private static boolean spawnTemporaryOmenMob(ServerLevel level, ServerPlayer player, ResourceLocation id, int minDistance, int maxDistance, int durationTicks) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
		Entity entity = type == null ? null : type.m_20615_(level);
		if (!(entity instanceof Mob mob))
			return false;
		BlockPos spawnPos = findBehindSpawnPosition(level, player, minDistance, maxDistance);
		if (spawnPos == null)
			return false;
		// Ids accepted by isFloatingNightMob are lifted 2 blocks above the found ground position.
		double spawnY = spawnPos.m_123342_() + (isFloatingNightMob(id) ? 2.0 : 0.0);
		mob.m_7678_(spawnPos.m_123341_() + 0.5, spawnY, spawnPos.m_123343_() + 0.5, yawToward(Vec3.m_82512_(spawnPos), player.m_20182_()), 0.0F);
		if (!level.m_45786_(mob))
			return false;
		// Frozen preview: no AI, invulnerable, silent, untargeted and persistent, so it only
		// leaves through the scheduled discard below.
		mob.m_21557_(true);
		mob.m_20331_(true);
		mob.m_20225_(true);
		mob.m_6710_(null);
		mob.m_21530_();
		mob.getPersistentData().m_128379_("smiley_timed_screamer_preview", true);
		if (id.equals(WRAITH_CAT_ENTITY_ID)) {
			mob.getPersistentData().m_128379_("smiley_no_grab_preview", true);
		}
		orientMobToward(player.m_20182_(), mob);
		if (!level.m_7967_(mob))
			return false;
		// The removed check skips a discard if the mob is already gone when the timer fires.
		InjectedServerScheduler.schedule(level.m_7654_(), durationTicks, () -> {
			if (!mob.m_213877_()) {
				mob.m_146870_();
			}
		});
		return true;
	}

	private static void expireWraithCatLures(ServerLevel level) {
		long gameTime = level.m_46467_();
		// Search boxes of nearby players overlap, so this set makes sure each cat is handled once
		// per pass.
		Set<UUID> seen = new HashSet<>();
		for (ServerPlayer player : level.m_6907_()) {
			for (WraithCatEntity cat : level.m_45976_(WraithCatEntity.class, player.m_20191_().m_82400_(64.0))) {
				if (!seen.add(cat.m_20148_()))
					continue;
				if (!cat.getPersistentData().m_128471_("smiley_wraith_cat_lure"))
					continue;
				long expires = cat.getPersistentData().m_128454_("smiley_wraith_cat_lure_expires");
				// A missing or zero expiry reads as 0 and never expires the lure.
				if (expires > 0L && expires <= gameTime) {
					cat.m_146870_();
				}
			}
		}
	}

	/**
	 * Values of 0 or less mean unset. Existing deadlines are kept, so rejoining never pushes them
	 * back. At 20 ticks per second, 6000 ticks is 5 minutes, 12000 is 10 and 44000 is about 37.
	 */
	private static void scheduleTimedSmileyEvents(ServerPlayer player) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(player.m_284548_()))
			return;
		long now = player.m_284548_().m_46467_();
		CompoundTag data = PlayerPersistedData.get(player);
		if (!data.m_128471_("smiley_first_join_screamer_done") && data.m_128454_("smiley_first_join_screamer_tick") <= 0L) {
			data.m_128356_("smiley_first_join_screamer_tick", now + 6000L);
		}
		if (data.m_128454_("smiley_periodic_stalker_next_tick") <= 0L) {
			data.m_128356_("smiley_periodic_stalker_next_tick", now + 44000L);
		}
		if (data.m_128454_("smiley_periodic_smiley_next_tick") <= 0L) {
			data.m_128356_("smiley_periodic_smiley_next_tick", now + 12000L);
		}
	}

	/**
	 * At most one event fires per call, in priority order: first-join screamer, then frozen
	 * smiley, then stalker.
	 */
	private static void handleTimedSmileyEvents(ServerPlayer player) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(player.m_284548_()))
			return;
		// Deadlines are created before the can-run check so they exist even while the player is
		// locked or inactive.
		scheduleTimedSmileyEvents(player);
		if (!canRunTimedSmileyEvent(player))
			return;
		ServerLevel level = player.m_284548_();
		long now = level.m_46467_();
		CompoundTag data = PlayerPersistedData.get(player);
		long firstJoinAt = data.m_128454_("smiley_first_join_screamer_tick");
		if (!data.m_128471_("smiley_first_join_screamer_done") && firstJoinAt > 0L && now >= firstJoinAt) {
			if (spawnTimedSmileyScreamer(level, player)) {
				data.m_128379_("smiley_first_join_screamer_done", true);
				data.m_128473_("smiley_first_join_screamer_tick");
			} else {
				// A failed screamer retries in 200 ticks and stays pending until it succeeds.
				data.m_128356_("smiley_first_join_screamer_tick", now + 200L);
			}
			return;
		}
		long smileyAt = data.m_128454_("smiley_periodic_smiley_next_tick");
		if (smileyAt > 0L && now >= smileyAt) {
			// A success waits the full 12000 ticks; a failure retries after 200.
			data.m_128356_("smiley_periodic_smiley_next_tick", now + (spawnPeriodicFrozenSmiley(level, player) ? 12000L : 200L));
			return;
		}

		long stalkerAt = data.m_128454_("smiley_periodic_stalker_next_tick");
		if (stalkerAt > 0L && now >= stalkerAt) {
			// A tagged stalker already within 96 blocks postpones a new one by 1200 ticks instead
			// of stacking them.
			if (hasNearbySmileyStalker(player, 96.0)) {
				data.m_128356_("smiley_periodic_stalker_next_tick", now + 1200L);
				return;
			}
			data.m_128356_("smiley_periodic_stalker_next_tick", now + (spawnPeriodicSmileyStalker(level, player) ? 44000L : 1200L));
			return;
		}
	}

	private static boolean canRunTimedSmileyEvent(ServerPlayer player) {
		long now = player.m_284548_().m_46467_();
		// Events are blocked until the game time passes smiley_close2_active_until. An unset value
		// reads as 0 and does not block.
		return player.m_6084_() && !player.m_7500_() && !player.m_5833_() && WorldStartupGuard.isWorldReady(player.m_284548_()) && !PlayerCinematicEvents.isLocked(player) && PlayerPersistedData.getLong(player, "smiley_close2_active_until") <= now;
	}

	private static boolean spawnTimedSmileyScreamer(ServerLevel level, ServerPlayer player) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(SMILEY_ENTITY_ID);
		Entity entity = type == null ? null : type.m_20615_(level);
		if (!(entity instanceof Mob freak))
			return false;
		// Fallbacks go from a spot ahead, to any spot within 12, to the surface 6 blocks ahead.
		// The last one always gives a position, so the screamer never fails for lack of a spot.
		BlockPos spawnPos = findFacingSpawnPosition(level, player, 6, 10);
		if (spawnPos == null)
			spawnPos = findSpawnPosition(level, player.m_20183_(), 12);
		if (spawnPos == null) {
			Vec3 forward = player.m_20154_().m_82542_(1.0, 0.0, 1.0);
			// Looking straight up or down leaves almost no horizontal look vector, so the
			// direction comes from the yaw alone.
			if (forward.m_82556_() < 0.0001) {
				forward = Vec3.m_82498_(0.0F, player.m_146908_()).m_82542_(1.0, 0.0, 1.0);
			}
			spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.m_274446_(player.m_20182_().m_82549_(forward.m_82541_().m_82490_(6.0))));
		}
		double spawnX = spawnPos.m_123341_() + 0.5;
		double spawnY = spawnPos.m_123342_();
		double spawnZ = spawnPos.m_123343_() + 0.5;
		freak.m_7678_(spawnX, spawnY, spawnZ, yawToward(new Vec3(spawnX, spawnY, spawnZ), player.m_20182_()), 0.0F);
		if (!level.m_45786_(freak)) {
			BlockPos air = spawnPos.m_7494_();
			freak.m_7678_(air.m_123341_() + 0.5, air.m_123342_(), air.m_123343_() + 0.5, yawToward(Vec3.m_82512_(air), player.m_20182_()), 0.0F);
		}
		freak.m_21557_(true);
		freak.m_20331_(true);
		freak.m_20225_(true);
		freak.m_6710_(null);
		freak.m_21530_();
		freak.getPersistentData().m_128379_("smiley_timed_screamer_preview", true);
		orientMobToward(player.m_20182_(), freak);
		if (!level.m_7967_(freak))
			return false;
		// 100 ticks is 5 seconds of visibility.
		InjectedServerScheduler.schedule(level.m_7654_(), 100, () -> {
			if (!freak.m_213877_()) {
				freak.m_146870_();
			}
		});
		return true;
	}

	private static boolean spawnPeriodicFrozenSmiley(ServerLevel level, ServerPlayer player) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(SMILEY_ENTITY_ID);
		Entity entity = type == null ? null : type.m_20615_(level);
		if (!(entity instanceof Mob smiley))
			return false;
		BlockPos spawnPos = findFacingSpawnPosition(level, player, 7, 11);
		if (spawnPos == null)
			spawnPos = findSpawnPosition(level, player.m_20183_(), 12);
		if (spawnPos == null)
			return false;
		double spawnX = spawnPos.m_123341_() + 0.5;
		double spawnY = spawnPos.m_123342_();
		double spawnZ = spawnPos.m_123343_() + 0.5;
		smiley.m_7678_(spawnX, spawnY, spawnZ, yawToward(new Vec3(spawnX, spawnY, spawnZ), player.m_20182_()), 0.0F);
		if (!level.m_45786_(smiley)) {
			BlockPos air = spawnPos.m_7494_();
			smiley.m_7678_(air.m_123341_() + 0.5, air.m_123342_(), air.m_123343_() + 0.5, yawToward(Vec3.m_82512_(air), player.m_20182_()), 0.0F);
			if (!level.m_45786_(smiley))
				return false;
		}
		smiley.m_21557_(true);
		smiley.m_20331_(true);
		smiley.m_20225_(true);
		smiley.m_6710_(null);
		smiley.m_21530_();
		smiley.getPersistentData().m_128379_("smiley_timed_screamer_preview", true);
		orientMobToward(player.m_20182_(), smiley);
		if (!level.m_7967_(smiley))
			return false;
		// The scream plays only once the smiley is actually in the world.
		level.m_5594_(null, smiley.m_20183_(), SmileyExpansionContent.sound(SMILEY_AMBIENT_SCREAMING_ID), SoundSource.HOSTILE, 1.0F, 1.0F);
		InjectedServerScheduler.schedule(level.m_7654_(), 100, () -> {
			if (!smiley.m_213877_()) {
				smiley.m_146870_();
			}
		});
		return true;
	}

	private static boolean spawnPeriodicSmileyStalker(ServerLevel level, ServerPlayer player) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(SMILEY_STALKER_ENTITY_ID);
		Entity entity = type == null ? null : type.m_20615_(level);
		if (!(entity instanceof Mob stalker))
			return false;
		// A ground spot 25 to 36 blocks away is preferred; the behind-the-player search is the
		// fallback.
		BlockPos spawnPos = findEventGroundSpawnPosition(level, player.m_20183_(), 25, 36);
		if (spawnPos == null)
			spawnPos = findBehindSpawnPosition(level, player, 25, 36);
		if (spawnPos == null)
			return false;
		stalker.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, yawToward(Vec3.m_82512_(spawnPos), player.m_20182_()), 0.0F);
		if (!level.m_45786_(stalker)) {
			spawnPos = spawnPos.m_7494_();
			stalker.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, yawToward(Vec3.m_82512_(spawnPos), player.m_20182_()), 0.0F);
			if (!level.m_45786_(stalker))
				return false;
		}
		// The tag goes on before the entity is added, so hasNearbySmileyStalker counts this
		// stalker and not naturally spawned ones.
		stalker.getPersistentData().m_128379_("smiley_periodic_stalker", true);
		stalker.m_21530_();
		stalker.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
		stalker.m_6710_(player);
		if (!level.m_7967_(stalker))
			return false;
		stalker.m_6710_(player);
		if (stalker instanceof PathfinderMob pathfinderMob) {
			pathfinderMob.m_21573_().m_5624_(player, 1.18);
		}
		// Re-apply the target once the stalker has been in the world for a second
		InjectedServerScheduler.schedule(level.m_7654_(), 20, () -> {
			// The delayed retarget is skipped if the player died or changed level in the meantime.
			if (!stalker.m_213877_() && player.m_6084_() && player.m_9236_() == level) {
				stalker.m_6710_(player);
				if (stalker instanceof PathfinderMob pathfinderMob) {
					pathfinderMob.m_21573_().m_5624_(player, 1.18);
				}
			}
		});
		return true;
	}

	private static boolean hasNearbySmileyStalker(ServerPlayer player, double radius) {
		double radiusSquared = radius * radius;
		// The inflated box is a cube, so the squared-distance test trims it to a sphere of the
		// given radius.
		return !player.m_284548_().m_6443_(Mob.class, player.m_20191_().m_82400_(radius), mob -> SMILEY_STALKER_ENTITY_ID.equals(ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_())) && mob.getPersistentData().m_128471_("smiley_periodic_stalker") && mob.m_20280_(player) <= radiusSquared).isEmpty();
	}

	private static BlockPos findFacingSpawnPosition(ServerLevel level, ServerPlayer player, int minDistance, int maxDistance) {
		Vec3 forward = player.m_20154_().m_82542_(1.0, 0.0, 1.0);
		if (forward.m_82556_() < 0.0001) {
			forward = Vec3.m_82498_(0.0F, player.m_146908_()).m_82542_(1.0, 0.0, 1.0);
		}
		forward = forward.m_82541_();
		// A horizontal perpendicular. Example: forward (0, 0, 1) gives (1, 0, 0).
		Vec3 right = new Vec3(forward.f_82481_, 0.0, -forward.f_82479_);
		double[] lateralOffsets = new double[]{0.0, 1.5, -1.5, 3.0, -3.0};
		// Nearer distances are tried first, and at each one the centre line before the sides. The
		// first probe inside the world border with two empty blocks and a passing check on the
		// block below wins.
		for (int distance = minDistance; distance <= maxDistance; distance++) {
			for (double lateral : lateralOffsets) {
				Vec3 raw = player.m_20182_().m_82549_(forward.m_82490_(distance)).m_82549_(right.m_82490_(lateral));
				BlockPos probe = BlockPos.m_274561_(raw.f_82479_, player.m_20186_(), raw.f_82481_);
				probe = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, probe).m_7494_();
				if (level.m_6857_().m_61937_(probe) && level.m_46859_(probe) && level.m_46859_(probe.m_7494_()) && level.m_8055_(probe.m_7495_()).m_60804_(level, probe.m_7495_())) {
					return probe;
				}
			}
		}
		return null;
	}

	private static BlockPos findBehindSpawnPosition(ServerLevel level, ServerPlayer player, int minDistance, int maxDistance) {
		Vec3 forward = player.m_20154_().m_82542_(1.0, 0.0, 1.0);
		if (forward.m_82556_() < 0.0001) {
			forward = Vec3.m_82498_(0.0F, player.m_146908_()).m_82542_(1.0, 0.0, 1.0);
		}
		// Same search as findFacingSpawnPosition, but mirrored behind the player with wider side
		// offsets.
		Vec3 back = forward.m_82541_().m_82490_(-1.0);
		Vec3 right = new Vec3(back.f_82481_, 0.0, -back.f_82479_);
		double[] lateralOffsets = new double[]{0.0, 1.75, -1.75, 3.5, -3.5, 5.0, -5.0};
		for (int distance = minDistance; distance <= maxDistance; distance++) {
			for (double lateral : lateralOffsets) {
				Vec3 raw = player.m_20182_().m_82549_(back.m_82490_(distance)).m_82549_(right.m_82490_(lateral));
				BlockPos probe = BlockPos.m_274561_(raw.f_82479_, player.m_20186_(), raw.f_82481_);
				probe = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, probe).m_7494_();
				if (level.m_6857_().m_61937_(probe) && level.m_46859_(probe) && level.m_46859_(probe.m_7494_()) && level.m_8055_(probe.m_7495_()).m_60804_(level, probe.m_7495_())) {
					return probe;
				}
			}
		}
		return null;
	}

	private static float yawToward(Vec3 from, Vec3 to) {
		// Only the horizontal direction matters. Points that coincide return yaw 0.
		Vec3 delta = to.m_82546_(from).m_82542_(1.0, 0.0, 1.0);
		if (delta.m_82556_() < 0.0001)
			return 0.0F;
		// Minecraft yaw is the atan2 angle in degrees shifted by 90
		return (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * (180.0 / Math.PI)) - 90.0F;
	}

	private static void orientMobToward(Vec3 targetPos, Mob mob) {
		// Previous-tick rotation fields are set too, so the mob does not visibly swing in from its
		// old angle on the first frame.
		float yaw = yawToward(mob.m_20182_(), targetPos);
		mob.m_146922_(yaw);
		mob.m_5618_(yaw);
		mob.m_5616_(yaw);
		mob.f_19859_ = yaw;
		mob.f_20884_ = yaw;
		mob.f_20886_ = yaw;
		// The look target is raised 1 block toward head height, turning at most 30 degrees per
		// step.
		mob.m_21563_().m_24950_(targetPos.f_82479_, targetPos.f_82480_ + 1.0, targetPos.f_82481_, 30.0F, 30.0F);
	}

}
