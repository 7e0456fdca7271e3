package net.mcreator.smiley.init;

import java.util.ArrayList;
import java.util.List;
import net.mcreator.smiley.config.SmileyExpansionConfig;
import net.mcreator.smiley.entity.WraithCatEntity;
import net.mcreator.smiley.entity.WraithEntity;
import net.mcreator.smiley.injected.InjectedServerScheduler;
import net.mcreator.smiley.injected.PlayerStatusSystem;
import net.mcreator.smiley.injected.SanitySystem;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.injected.WorldStartupGuard;
import net.mcreator.smiley.injected.WraithSanityHooks;
import net.mcreator.smiley.network.CameraShakePacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.system.AgentDavidSystem;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyExpansionGameplayEvents {
	private static final ResourceLocation SMILING_FREAK_ENTITY_ID = SmileyResourceLocation.of("smiley", "smileynormal");
	private static final ResourceLocation WRAITH_CAT_ENTITY_ID = SmileyResourceLocation.of("smiley", "wraith_cat");
	private static final ResourceLocation PSST_WRAITH_CAT_ID = SmileyResourceLocation.of("smiley", "psst_wraith_cat");
	private static final ResourceLocation SMILEY_SCREAM2_ID = SmileyResourceLocation.of("smiley", "smiley_scream2");

	private static void handleAgentDavidState(ServerPlayer player) {
		if (!AgentDavidSystem.isEquipped(player)) {
			AgentDavidSystem.clearDrone(player);
			PlayerPersistedData.putBoolean(player, "smiley_agent_david_jetpack_active", false);
			if (player.m_150110_().f_35936_) {
				player.m_150110_().f_35936_ = false;
				player.m_150110_().f_35935_ = false;
				player.m_6885_();
			}

			return;
		}

		// Refreshes the loadout only once a second (every 20 ticks), not every tick.
		if (player.f_19797_ % 20 == 0)
			AgentDavidSystem.ensureEquippedLoadout(player);

		AgentDavidSystem.tickDroneSupport(player);

		// While equipped, stamina, exhaustion and temperature are held at fixed values each tick,
		// so the other systems never drain them.
		CompoundTag nbt = PlayerPersistedData.get(player);
		nbt.m_128350_("smiley_stamina", 100F);
		nbt.m_128379_("smiley_stamina_exhausted", false);
		nbt.m_128350_("smiley_temperature", 55F);

		int flightTicks = PlayerPersistedData.getInt(player, "smiley_agent_david_flight_ticks");
		long currentTick = player.m_9236_().m_46467_();
		long cooldownEnd = PlayerPersistedData.getLong(player, "smiley_agent_david_jetpack_cooldown_end");
		boolean cooldownActive = cooldownEnd > currentTick;

		if (!AgentDavidSystem.isJetpackUnlocked(player)) {
			flightTicks = 0;
			PlayerPersistedData.putBoolean(player, "smiley_agent_david_jetpack_active", false);
			PlayerPersistedData.putLong(player, "smiley_agent_david_jetpack_cooldown_end", 0L);
		} else {
			// Seconds to ticks at 20 ticks per second.
			int maxFlightTicks = AgentDavidSystem.getFlightSeconds(player) * 20;
			boolean jetpackActive = PlayerPersistedData.getBoolean(player, "smiley_agent_david_jetpack_active");

			if (player.m_20072_()) {
				jetpackActive = false;
				PlayerPersistedData.putBoolean(player, "smiley_agent_david_jetpack_active", false);
			}

			// A running cooldown empties the tank and forces the jetpack off; refuelling waits for
			// it to end.
			if (cooldownActive) {
				jetpackActive = false;
				flightTicks = 0;
				PlayerPersistedData.putBoolean(player, "smiley_agent_david_jetpack_active", false);
			} else if (flightTicks <= 0 && player.m_20096_() && !jetpackActive) {
				flightTicks = maxFlightTicks;
			}

			if (jetpackActive && flightTicks > 0) {
				Vec3 motion = player.m_20184_();
				// Lift is clamped to 0.18 to 0.52 per tick whatever the current vertical speed.
				double upward = Math.max(0.18, Math.min(0.52, motion.f_82480_ + 0.08));
				double horizontal = player.m_20142_() ? 1.01 : 0.995;
				player.m_20334_(motion.f_82479_ * horizontal, upward, motion.f_82481_ * horizontal);
				player.f_19789_ = 0;
				player.f_19864_ = true;
				flightTicks--;
			} else if (player.m_20184_().f_82480_ < -0.24) {
				Vec3 motion = player.m_20184_();
				player.m_20334_(motion.f_82479_, -0.24, motion.f_82481_);
				player.f_19789_ = 0;
				player.f_19864_ = true;
			}

			// Running dry while active starts a 600-tick (30 s) cooldown.
			if (flightTicks <= 0 && jetpackActive) {
				PlayerPersistedData.putBoolean(player, "smiley_agent_david_jetpack_active", false);
				PlayerPersistedData.putLong(player, "smiley_agent_david_jetpack_cooldown_end", currentTick + 600L);
			} else if (!PlayerPersistedData.getBoolean(player, "smiley_agent_david_jetpack_active")
					&& !cooldownActive && player.m_20096_() && flightTicks <= 0) {
				flightTicks = maxFlightTicks;
			}
		}

		PlayerPersistedData.putInt(player, "smiley_agent_david_flight_ticks", flightTicks);

		if (player.m_150110_().f_35936_ || player.m_150110_().f_35935_) {
			player.m_150110_().f_35936_ = false;
			player.m_150110_().f_35935_ = false;
			player.m_6885_();
		}

		if (player.f_19797_ % 10 == 0) {
			player.m_36399_((float) (0.04F * SmileyExpansionConfig.COMMON.agentDavidHungerModifier.get()));
			AgentDavidSystem.sync(player);
			PlayerStatusSystem.syncStatus(player);
		}

		// Defaulting to the current sanity means the first tick has no loss to scale.
		float lastSanity = PlayerPersistedData.getFloat(player, "smiley_agent_david_sanity_last", SanitySystem.getSanity(player));
		float currentSanity = SanitySystem.getSanity(player);
		if (currentSanity < lastSanity) {
			float loss = lastSanity - currentSanity;
			// Only the part of the multiplier above 1 is applied on top of the loss already taken,
			// e.g. loss 2 with multiplier 1.5 takes 1 more, 3 in total; multipliers at or below 1
			// add nothing.
			float multiplier = (float) (loss * Math.max(0D, SmileyExpansionConfig.COMMON.agentDavidSanityMultiplier.get() - 1D));
			if (multiplier > 0F) {
				SanitySystem.reduceSanity(player, multiplier);
				currentSanity = SanitySystem.getSanity(player);
			}
		}

		// Stored after the extra reduction so the extra loss is not scaled again on the next tick.
		PlayerPersistedData.putFloat(player, "smiley_agent_david_sanity_last", currentSanity);
	}

	private static void handleSanityDurability(ServerPlayer player) {
		CompoundTag nbt = PlayerPersistedData.get(player);
		float current = SanitySystem.getSanity(player);
		float last = nbt.m_128441_("smiley_sanity_durability_last")
				? nbt.m_128457_("smiley_sanity_durability_last")
				: current;

		if (current < last) {
			float loss = last - current;
			// Refunds two thirds of each drop, e.g. a loss of 3 gives back about 2, leaving a net
			// loss of about 1.
			SanitySystem.addSanity(player, loss * 0.667F);
			current = SanitySystem.getSanity(player);
		}

		// Saved after the refund so the refunded amount is not seen as a new change next time.
		nbt.m_128350_("smiley_sanity_durability_last", current);
	}

	private static void handleWraithProximity(ServerPlayer player) {
		// Runs once every 20 ticks.
		if (player.f_19797_ % 20 != 0)
			return;

		float sanity = SanitySystem.getSanity(player);
		double searchRadius = sanity <= 25F ? 48D : 36D;
		double despawnRadius = sanity <= 25F ? 2.25D : 4D;
		List<WraithEntity> nearbyWraiths = player.m_284548_().m_45976_(WraithEntity.class, player.m_20191_().m_82400_(searchRadius));
		if (nearbyWraiths.isEmpty())
			return;

		// Only sanity wraiths are removed or turned; other wraiths stay in the list and still
		// count for the closest distance.
		nearbyWraiths.removeIf(wraith -> {
			if (!WraithSanityHooks.isSanityWraith(wraith))
				return false;

			double distance = wraith.m_20270_(player);
			// Above 50 sanity every sanity wraith in range is removed, at any distance.
			if (sanity > 50F || distance <= despawnRadius) {
				wraith.m_146870_();
				return true;
			}

			orientMobAwayFrom(player.m_20182_(), wraith);
			return false;
		});

		if (nearbyWraiths.isEmpty())
			return;

		double closestDistance = nearbyWraiths.stream()
				.mapToDouble(player::m_20270_)
				.min()
				.orElse(999D);
		double hearingRange = sanity <= 25F ? 36D : 30D;

		if (closestDistance <= hearingRange) {
			// Example: 15 blocks away with a 30 block range gives intensity 0.5, volume 0.9 and,
			// above 25 sanity, shake 1.075.
			float intensity = (float) (1D - Math.min(1D, closestDistance / hearingRange));
			player.m_284548_().m_5594_(null, player.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.WRAITH_HUGE_NOISE_1_ID), SoundSource.HOSTILE, 0.4F + intensity, 1F);
			float shakeStrength = sanity <= 25F ? 0.6F + intensity * 2.2F : 0.25F + intensity * 1.65F;
			int shakeDuration = sanity <= 25F ? 36 : 28;
			SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CameraShakePacket(shakeDuration, shakeStrength));
		}

		if (closestDistance <= 8D) {
			long currentTime = player.m_284548_().m_46467_();
			// At most one hit every 100 ticks, tracked per player in persisted data.
			long nextManHurtt = PlayerPersistedData.getLong(player, "smiley_wraith_huge_noise2_cooldown");
			if (nextManHurtt <= currentTime) {
				player.m_284548_().m_5594_(null, player.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.WRAITH_HUGE_NOISE_2_ID), SoundSource.HOSTILE, 1.2F, 1F);
				player.m_6469_(player.m_269291_().m_269425_(), 2F);
				PlayerPersistedData.putLong(player, "smiley_wraith_huge_noise2_cooldown", currentTime + 100L);
			}
		}
	}

	private static void orientMobAwayFrom(Vec3 threatPosition, Mob mob) {
		Vec3 away = mob.m_20182_().m_82546_(threatPosition).m_82542_(1D, 0D, 1D);
		// Skips a mob standing almost on the threat, since there is no horizontal direction to
		// normalize.
		if (away.m_82556_() < 0.0001D)
			return;

		away = away.m_82541_();
		// Subtracting 90 degrees turns the atan2 angle into the entity yaw convention.
		float yaw = (float) (Mth.m_14136_(away.f_82481_, away.f_82479_) * (180D / Math.PI)) - 90F;
		// Every rotation value is set to the same yaw so the body and head face away at once.
		mob.m_146922_(yaw);
		mob.m_5618_(yaw);
		mob.m_5616_(yaw);
		mob.f_19859_ = yaw;
		mob.f_20884_ = yaw;
		mob.f_20886_ = yaw;
		mob.m_21563_().m_24950_(mob.m_20185_() + away.f_82479_ * 8D, mob.m_20188_(), mob.m_20189_() + away.f_82481_ * 8D, 30F, 30F);
	}

	private static boolean spawnSleepFreakPreview(ServerLevel level, ServerPlayer player, BlockPos bedPos) {
		EntityType<?> freakType = ForgeRegistries.ENTITY_TYPES.getValue(SMILING_FREAK_ENTITY_ID);
		Entity entity = freakType == null ? null : freakType.m_20615_(level);
		if (!(entity instanceof Mob mob))
			return false;

		Vec3 towardsPlayer = player.m_20182_().m_82546_(Vec3.m_82512_(bedPos)).m_82542_(1D, 0D, 1D);
		// If the player is on the bed, falls back to the side opposite the bed's facing, or to the
		// player's own yaw when no facing is found.
		if (towardsPlayer.m_82556_() < 0.01D) {
			Direction facing = BedBlock.m_49485_(level, bedPos);
			towardsPlayer = facing == null
					? Vec3.m_82498_(0F, player.m_146908_()).m_82542_(1D, 0D, 1D)
					: Vec3.m_82528_(facing.m_122424_().m_122436_()).m_82542_(1D, 0D, 1D);
		}

		Vec3 direction = towardsPlayer.m_82541_();
		BlockPos freakPos = null;
		// Tries 2 to 4 blocks toward the player, taking the surface there and needing two free
		// blocks for the mob's height.
		for (int distance = 2; distance <= 4; distance++) {
			BlockPos candidate = bedPos.m_7918_(Mth.m_14107_(direction.f_82479_ * distance), 0, Mth.m_14107_(direction.f_82481_ * distance));
			BlockPos floor = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, candidate).m_7494_();
			if (level.m_46859_(floor) && level.m_46859_(floor.m_7494_())) {
				freakPos = floor;
				break;
			}
		}

		if (freakPos == null)
			freakPos = player.m_20183_().m_5484_(player.m_6350_().m_122424_(), 2);

		double spawnX = freakPos.m_123341_() + 0.5D;
		double spawnY = freakPos.m_123342_();
		double spawnZ = freakPos.m_123343_() + 0.5D;
		float yaw = yawToward(new Vec3(spawnX, spawnY, spawnZ), player.m_20182_());
		mob.m_7678_(spawnX, spawnY, spawnZ, yaw, 0F);
		if (!level.m_45786_(mob)) {
			mob.m_146870_();
			return false;
		}

		mob.m_21557_(true);
		mob.m_20331_(true);
		mob.m_20225_(true);
		mob.m_6710_(null);
		mob.m_21530_();
		mob.getPersistentData().m_128379_("smiley_sleep_freak_preview", true);
		orientMobToward(player.m_20182_(), mob);
		level.m_7967_(mob);
		SoundEvent jakSound = SmileyExpansionContent.sound(SmileyResourceLocation.of("smiley", "jak"));
		level.m_5594_(null, mob.m_20183_(), jakSound, SoundSource.HOSTILE, 1F, 1F);

		// The preview is removed after 60 ticks unless already gone.
		InjectedServerScheduler.schedule(level.m_7654_(), 60, () -> {
			if (!mob.m_213877_())
				mob.m_146870_();
		});

		return true;
	}

	private static void handleSlowDayOmenEvents(ServerLevel level, AgentPeterWorldData data) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(level) || !WorldStartupGuard.isWorldReady(level) || level.m_6907_().isEmpty())
			return;

		long time = level.m_46467_();
		// The late lure is first armed 40000 ticks after the first run.
		if (!data.isWraithCatLureShown() && data.getWraithCatLureTick() <= 0L)
			data.setWraithCatLureTick(time + 40000L);

		if (!data.isWraithCatLureShown() && data.getWraithCatLureTick() > 0L && time >= data.getWraithCatLureTick()) {
			ServerPlayer luredPlayer = pickOmenTarget(level);
			if (luredPlayer != null && spawnWraithCatLure(level, luredPlayer)) {
				data.setWraithCatLureShown(true);
				data.setWraithCatLureTick(0L);
			} else {
				// Failure, or no eligible player, retries 600 ticks later.
				data.setWraithCatLureTick(time + 600L);
			}
		}

		// Night omens are checked only every 100 ticks.
		if (time % 100L != 0L || !isNightTime(level))
			return;

		int day = getSevenDayStage(level);
		// Each stage from 1 to 6 fires at most once, and only in increasing order.
		if (day <= 0 || day > 6 || data.getLastDayOmenDay() >= day)
			return;

		// Example for stage 3: not before day time 15850, then a 0.155 chance on each check.
		long daySpawnTick = 14200L + day * 550L;
		long worldTime = Math.floorMod(level.m_46468_(), 24000L);
		if (worldTime < daySpawnTick || level.f_46441_.m_188500_() > 0.08D + day * 0.025D)
			return;

		ServerPlayer target = pickOmenTarget(level);
		if (target != null && spawnSlowDayOmen(level, target, day))
			data.setLastDayOmenDay(day);
	}

	private static void handleEarlyWraithCatLure(ServerLevel level, AgentPeterWorldData data) {
		if (!SmileyGamemodeHooks.hasSelectedGamemode(level) || !WorldStartupGuard.isWorldReady(level) || level.m_6907_().isEmpty())
			return;

		if (data.isEarlyWraithCatLureShown())
			return;

		long now = level.m_46467_();
		long triggerTick = data.getEarlyWraithCatLureTick();
		// The first call only arms the timer 12000 ticks ahead; no spawn happens on that tick.
		if (triggerTick <= 0L) {
			data.setEarlyWraithCatLureTick(now + 12000L);
			return;
		}

		if (now < triggerTick)
			return;

		ServerPlayer player = pickOmenTarget(level);
		if (player != null && spawnWraithCatLure(level, player)) {
			data.setEarlyWraithCatLureShown(true);
			data.setEarlyWraithCatLureTick(0L);
		} else {
			data.setEarlyWraithCatLureTick(now + 600L);
		}
	}

	private static ServerPlayer pickOmenTarget(ServerLevel level) {
		List<ServerPlayer> candidates = new ArrayList<>();
		for (ServerPlayer player : level.m_6907_()) {
			if (canRunTimedSmileyEvent(player))
				candidates.add(player);
		}

		// Null when no player in the level is eligible; callers treat that as a failed attempt.
		return candidates.isEmpty() ? null : candidates.get(level.f_46441_.m_188503_(candidates.size()));
	}

	private static boolean spawnWraithCatLure(ServerLevel level, ServerPlayer player) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(WRAITH_CAT_ENTITY_ID);
		Entity entity = type == null ? null : type.m_20615_(level);
		if (!(entity instanceof WraithCatEntity cat))
			return false;

		BlockPos spawnPos = findWraithCatLureSpawnPosition(level, player);
		if (spawnPos == null)
			return false;

		cat.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, yawToward(Vec3.m_82512_(spawnPos), player.m_20182_()), 0F);
		if (!level.m_45786_(cat))
			return false;

		cat.m_21557_(true);
		cat.m_20331_(true);
		cat.m_20225_(true);
		cat.m_6710_(null);
		cat.m_21530_();
		cat.getPersistentData().m_128379_("smiley_wraith_cat_lure", true);
		cat.getPersistentData().m_128362_("smiley_wraith_cat_lure_owner", player.m_20148_());
		// The lure is tagged with its owner and lasts 1200 ticks.
		cat.getPersistentData().m_128356_("smiley_wraith_cat_lure_expires", level.m_46467_() + 1200L);
		orientMobToward(player.m_20182_(), cat);
		if (!level.m_7967_(cat))
			return false;

		SoundEvent proximitySound = SmileyExpansionContent.sound(PSST_WRAITH_CAT_ID);
		level.m_5594_(null, cat.m_20183_(), proximitySound, SoundSource.HOSTILE, 1.15F, 1F);
		// Also played straight to the player so the target hears it.
		player.m_6330_(proximitySound, SoundSource.HOSTILE, 0.92F, 1F);
		return true;
	}

	private static BlockPos findWraithCatLureSpawnPosition(ServerLevel level, ServerPlayer player) {
		BlockPos behindPos = findBehindSpawnPosition(level, player, 6, 11);
		if (behindPos != null)
			return behindPos;

		Vec3 forward = player.m_20154_().m_82542_(1D, 0D, 1D);
		// Looking straight up or down leaves no horizontal look, so the yaw is used instead.
		if (forward.m_82556_() < 0.0001D)
			forward = Vec3.m_82498_(0F, player.m_146908_()).m_82542_(1D, 0D, 1D);

		Vec3 back = forward.m_82541_().m_82490_(-1D);
		Vec3 side = new Vec3(back.f_82481_, 0D, -back.f_82479_);
		// Nearest distances first, centred before either side.
		double[] sideOffsets = {0D, 2D, -2D, 4D, -4D};
		for (int distance = 4; distance <= 9; distance++) {
			for (double sideOffset : sideOffsets) {
				Vec3 candidate = player.m_20182_().m_82549_(back.m_82490_(distance)).m_82549_(side.m_82490_(sideOffset));
				BlockPos base = BlockPos.m_274561_(candidate.f_82479_, player.m_20186_(), candidate.f_82481_);
				for (int y = -2; y <= 2; y++) {
					BlockPos pos = base.m_6630_(y);
					// A spot must be inside the world border, loaded, two blocks of air, over a
					// solid block.
					if (!level.m_6857_().m_61937_(pos) || !level.m_46805_(pos) || !level.m_46859_(pos) || !level.m_46859_(pos.m_7494_()))
						continue;

					if (level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_()))
						return pos;
				}
			}
		}

		// Last resort when nothing behind the player fits.
		return findNightSpawnPosition(level, player.m_20183_(), 6, 14);
	}

	private static void handleWraithCatLureLook(ServerPlayer player) {
		// Checked every 5 ticks, and never during a cinematic lock.
		if (player.f_19797_ % 5 != 0 || PlayerCinematicEvents.isLocked(player))
			return;

		ServerLevel level = player.m_284548_();
		for (WraithCatEntity cat : level.m_45976_(WraithCatEntity.class, player.m_20191_().m_82400_(18D))) {
			CompoundTag data = cat.getPersistentData();
			if (!data.m_128471_("smiley_wraith_cat_lure"))
				continue;
			// A lure with an owner only reacts to that player.
			if (data.m_128403_("smiley_wraith_cat_lure_owner") && !player.m_20148_().equals(data.m_128342_("smiley_wraith_cat_lure_owner")))
				continue;
			if (!isPlayerLookingAt(player, cat) || !cat.m_142582_(player))
				continue;

			WraithCatGrabEvents.forceGrab(player, cat, SMILEY_SCREAM2_ID);
			data.m_128379_("smiley_wraith_cat_lure", true);
			// At most one grab per check.
			break;
		}
	}

	private static boolean isPlayerLookingAt(ServerPlayer player, Entity entity) {
		Vec3 eye = player.m_146892_();
		Vec3 toEntity = entity.m_146892_().m_82546_(eye);
		double distanceSqr = toEntity.m_82556_();
		// Counts only 0.5 to 18 blocks away, matching the 18 block search box.
		if (distanceSqr < 0.25D || distanceSqr > 324D)
			return false;

		Vec3 view = player.m_20154_().m_82541_();
		Vec3 direction = toEntity.m_82541_();
		// Within 8 blocks the view may be about 28 degrees off; farther out about 20 degrees.
		return view.m_82526_(direction) >= (distanceSqr < 64D ? 0.88D : 0.94D);
	}
}
