/*
 * Spawns wraiths near players whose Sanity is low, driven by the server level tick, and tags each
 * wraith so it can be traced back to its player. onLevelTick runs every CHECK_INTERVAL_TICKS
 * ticks. It removes tagged wraiths around players who fail isValidPlayer. For other players with
 * no tracked wraith nearby, it rolls a Sanity-scaled chance to spawn one or four wraiths, at most
 * once per day number stored in the player's persisted data. The owner UUID written by
 * markAsSanityWraith is what getTrackedPlayer, shouldDespawnForSanity and the area searches match
 * against.
 */
package net.mcreator.smiley.injected;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Wraith spawns are tied to the player's Sanity stat.
 * Each tracked wraith remembers its owner UUID and should despawn when that
 * player is no longer in the wraith's level or is no longer a valid survival
 * target.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class WraithSanityHooks {
	public static final ResourceLocation WRAITH_ID = new ResourceLocation("smiley", "wraith");

	/**
	 * Key under the player's PlayerPersisted compound that holds the day number of the last event
	 * that added at least one wraith.
	 */
	private static final String PLAYER_LAST_EVENT_DAY = "smiley_wraith_sanity_event_day";
	/**
	 * The boolean flag and the owner UUID string are written on every wraith by
	 * markAsSanityWraith, and the area searches require both to match the player.
	 */
	private static final String WRAITH_EVENT_TAG = "smiley_sanity_wraith";
	private static final String WRAITH_OWNER_TAG = "smiley_sanity_wraith_owner";

	private static final int CHECK_INTERVAL_TICKS = 80;
	private static final float SANITY_THRESHOLD = 25.0f;
	private static final double SPAWN_DISTANCE = 20.0D;
	/**
	 * Amount by which the player's bounding box is inflated when searching for tracked wraiths;
	 * wraiths outside it are neither counted nor removed.
	 */
	private static final double DESPAWN_DISTANCE = 80.0D;

	private WraithSanityHooks() {
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		// Runs only in the END phase on server levels, when the m_46467_ value is a multiple of 80
		// and WorldStartupGuard reports the level ready.
		if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel world)
				|| world.m_46467_() % CHECK_INTERVAL_TICKS != 0 || !WorldStartupGuard.isWorldReady(world)) {
			return;
		}

		for (ServerPlayer player : world.m_6907_()) {
			// Players failing isValidPlayer have their nearby tracked wraiths removed and are
			// skipped for spawning.
			if (!isValidPlayer(player)) {
				despawnTrackedWraiths(world, player);
				continue;
			}

			float sanity = SanitySystem.getSanity(player);
			// Sanity above 25 never spawns, and an existing tracked wraith within 80 blocks also
			// blocks a new event.
			if (sanity > SANITY_THRESHOLD || hasTrackedWraith(world, player)) {
				continue;
			}

			// The value is divided by 24000 to get a day number, e.g. 50000 gives 2, and the max
			// keeps it at zero or above.
			long currentDay = Math.max(0L, world.m_46468_() / 24000L);
			CompoundTag persistent = getPersistentData(player);
			// Once an event for this day number is recorded, the player gets no more until the
			// number changes.
			if (persistent.m_128441_(PLAYER_LAST_EVENT_DAY) && persistent.m_128454_(PLAYER_LAST_EVENT_DAY) == currentDay) {
				continue;
			}

			// The roll passes when the random double is at or below the chance, e.g. 0.46 at
			// Sanity 10.
			double spawnChance = getSpawnChance(sanity);
			if (world.f_46441_.m_188500_() > spawnChance) {
				continue;
			}

			// Even odds of a group of four or a single wraith.
			int spawnCount = world.f_46441_.m_188500_() < 0.5D ? 4 : 1;
			int spawned = spawnWraiths(world, player, spawnCount);
			// The day is written only when at least one wraith was added, so a failed spawn lets
			// the player be rolled again on the next check.
			if (spawned > 0) {
				persistent.m_128356_(PLAYER_LAST_EVENT_DAY, currentDay);
			}
		}
	}

	public static boolean isSanityWraith(Entity entity) {
		return entity != null && entity.getPersistentData().m_128471_(WRAITH_EVENT_TAG);
	}

	@Nullable
	public static ServerPlayer getTrackedPlayer(LevelAccessor world, Entity wraith) {
		if (wraith == null || !(wraith.m_9236_() instanceof ServerLevel level)) {
			return null;
		}

		// A blank, malformed or unmatched owner string yields null, and the found player must also
		// be in this same level object.
		String ownerId = wraith.getPersistentData().m_128461_(WRAITH_OWNER_TAG);
		if (ownerId.isBlank()) {
			return null;
		}

		try {
			UUID ownerUuid = UUID.fromString(ownerId);
			ServerPlayer player = level.m_7654_().m_6846_().m_11259_(ownerUuid);
			if (player != null && player.m_9236_() == level) {
				return player;
			}
		} catch (IllegalArgumentException ignored) {
			return null;
		}

		return null;
	}

	public static void markAsSanityWraith(Entity wraith, Player player) {
		if (wraith == null || player == null) {
			return;
		}

		wraith.getPersistentData().m_128379_(WRAITH_EVENT_TAG, true);
		wraith.getPersistentData().m_128359_(WRAITH_OWNER_TAG, player.m_20148_().toString());
	}

	/**
	 * True when the owner can't be found in the wraith's level or fails any of the three checks
	 * isValidPlayer requires.
	 */
	public static boolean shouldDespawnForSanity(Entity wraith) {
		ServerPlayer player = getTrackedPlayer(wraith.m_9236_(), wraith);
		return player == null || !player.m_6084_() || player.m_7500_() || player.m_5833_();
	}

	private static int spawnWraiths(ServerLevel world, ServerPlayer player, int count) {
		int spawned = 0;
		double baseAngle = world.f_46441_.m_188500_() * Math.PI * 2.0D;

		for (int i = 0; i < count; i++) {
			// A single wraith uses the random base angle; a group of four is spread a quarter turn
			// apart around the player.
			double angle = count == 1 ? baseAngle : baseAngle + (Math.PI * 2.0D * ((double) i / count));
			Vec3 spawnPos = resolveSpawnPos(world, player, angle);
			Mob wraith = createTrackedWraith(world, player, spawnPos);
			if (wraith != null && world.m_7967_(wraith)) {
				spawned++;
			}
		}

		return spawned;
	}

	@Nullable
	private static Mob createTrackedWraith(ServerLevel world, ServerPlayer player, Vec3 spawnPos) {
		EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(WRAITH_ID);
		// A registry miss, or a created entity that isn't a Mob, gives null.
		if (entityType == null || !(entityType.m_20615_(world) instanceof Mob wraith)) {
			return null;
		}

		float yaw = getYawToward(player.m_146892_(), spawnPos);
		wraith.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, yaw, 0.0f);
		wraith.m_5618_(yaw);
		wraith.m_5616_(yaw);
		wraith.m_21530_();
		// Tags are written before the checks below; a mob failing m_45786_ or m_45784_ is returned
		// as null and never added.
		markAsSanityWraith(wraith, player);

		if (!world.m_45786_(wraith) || !world.m_45784_(wraith)) {
			return null;
		}

		return wraith;
	}

	private static Vec3 resolveSpawnPos(ServerLevel world, ServerPlayer player, double angle) {
		double x = player.m_20185_() + Math.cos(angle) * SPAWN_DISTANCE;
		double z = player.m_20189_() + Math.sin(angle) * SPAWN_DISTANCE;
		Integer surface = WorldStartupGuard.getLoadedSurfaceY(world, Mth.m_14107_(x), Mth.m_14107_(z));
		// Height is the larger of player.m_20186_() and the loaded surface at the target column,
		// falling back to m_146904_ when the surface lookup returns null.
		double y = Math.max(player.m_20186_(), surface == null ? player.m_146904_() : surface);
		return new Vec3(x + 0.5D, y, z + 0.5D);
	}

	private static boolean hasTrackedWraith(ServerLevel world, ServerPlayer player) {
		List<Mob> trackedWraiths = world.m_6443_(Mob.class,
				player.m_20191_().m_82400_(DESPAWN_DISTANCE),
				mob -> WRAITH_ID.equals(ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_())) && isSanityWraith(mob)
						&& player.m_20148_().toString().equals(mob.getPersistentData().m_128461_(WRAITH_OWNER_TAG)));
		return !trackedWraiths.isEmpty();
	}

	private static void despawnTrackedWraiths(ServerLevel world, ServerPlayer player) {
		for (Mob mob : world.m_6443_(Mob.class, player.m_20191_().m_82400_(DESPAWN_DISTANCE),
				candidate -> WRAITH_ID.equals(ForgeRegistries.ENTITY_TYPES.getKey(candidate.m_6095_())) && isSanityWraith(candidate)
						&& player.m_20148_().toString().equals(candidate.getPersistentData().m_128461_(WRAITH_OWNER_TAG)))) {
			mob.m_146870_();
		}
	}

	private static double getSpawnChance(float sanity) {
		// Severity rises from 0 at Sanity 25 to 1 at Sanity 0 and is clamped, so the chance spans
		// 0.10 to 0.70; e.g. Sanity 10 gives severity 0.6 and chance 0.46.
		double severity = Mth.m_14008_((SANITY_THRESHOLD - sanity) / SANITY_THRESHOLD, 0.0D, 1.0D);
		return 0.10D + severity * 0.60D;
	}

	private static boolean isValidPlayer(ServerPlayer player) {
		return player.m_6084_() && !player.m_7500_() && !player.m_5833_();
	}

	private static CompoundTag getPersistentData(Player player) {
		// Putting the fetched compound back under the key makes later writes to it stay in the
		// player's data even when the key was absent.
		CompoundTag persistent = player.getPersistentData().m_128469_("PlayerPersisted");
		player.getPersistentData().m_128365_("PlayerPersisted", persistent);
		return persistent;
	}

	private static float getYawToward(Vec3 from, Vec3 to) {
		Vec3 delta = from.m_82546_(to);
		// Yaw is the m_14136_ angle of the delta from the spawn point to the player's m_146892_
		// position, in degrees, minus 90.
		return (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * (180.0D / Math.PI)) - 90.0f;
	}
}
