/*
 * Suppresses vanilla spiders appearing around a moon spider that just died. onDeath records a
 * DeathMarker with dimension, position and two expiry times. onEntityJoin, at HIGHEST priority,
 * cancels a spider or cave spider join that carries SPLIT_TAG or lands within range of a live
 * marker. onServerTick purges markers by wall clock. Markers are shared in RECENT_DEATHS, keyed by
 * the dead moon spider's UUID.
 */
package net.mcreator.smiley.patch;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Prevents vanilla spiders from joining near a moon spider that just died,
 * and drops any spider tagged as a moon spider split child.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class MoonSpiderV22Patch {
	private static final ResourceLocation MOON_SPIDER_ID = new ResourceLocation("smiley", "moon_spider");
	private static final ResourceLocation VANILLA_SPIDER_ID = new ResourceLocation("minecraft", "spider");
	private static final ResourceLocation VANILLA_CAVE_SPIDER_ID = new ResourceLocation("minecraft", "cave_spider");
	private static final String SPLIT_TAG = "smiley_moon_spider_split_child";
	/**
	 * Wall-clock lifetime, used only to purge markers from the map.
	 */
	private static final long COOLDOWN_MILLIS = 3000L;
	/**
	 * Game-tick lifetime, the only one deciding whether a marker still suppresses joins.
	 */
	private static final long COOLDOWN_TICKS = 12L;
	/**
	 * Compared against a squared distance, so 64 covers joins within 8 blocks of the death point.
	 */
	private static final double SUPPRESS_RANGE_SQUARED = 64.0;
	private static final Map<UUID, DeathMarker> RECENT_DEATHS = new ConcurrentHashMap<>();

	private MoonSpiderV22Patch() {}

	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		LivingEntity entity = event.getEntity();
		ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		if (!MOON_SPIDER_ID.equals(type)) {
			return;
		}
		if (!(entity.m_9236_() instanceof ServerLevel level)) {
			return;
		}

		RECENT_DEATHS.put(entity.m_20148_(), new DeathMarker(level.m_46472_().toString(), entity.m_20182_(), level.m_46467_() + COOLDOWN_TICKS, System.currentTimeMillis() + COOLDOWN_MILLIS));
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		Entity entity = event.getEntity();
		if (!(event.getLevel() instanceof ServerLevel level)) {
			return;
		}
		if (!(entity instanceof Spider) && !(entity instanceof CaveSpider)) {
			return;
		}

		ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		// Both the class and the exact registry id must match, so a Spider subclass registered
		// under another id passes through.
		if (!VANILLA_SPIDER_ID.equals(type) && !VANILLA_CAVE_SPIDER_ID.equals(type)) {
			return;
		}

		if (entity.m_19880_().contains(SPLIT_TAG) || isNearRecentMoonSpiderDeath(level, entity.m_20182_())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || RECENT_DEATHS.isEmpty()) {
			return;
		}
		long now = System.currentTimeMillis();
		Iterator<DeathMarker> iterator = RECENT_DEATHS.values().iterator();
		while (iterator.hasNext()) {
			DeathMarker marker = iterator.next();
			// ConcurrentHashMap supports removal through its values iterator, which removes the
			// whole entry.
			if (marker.wallClockExpiresAt() < now) {
				iterator.remove();
			}
		}
	}

	private static boolean isNearRecentMoonSpiderDeath(ServerLevel level, Vec3 position) {
		long gameTime = level.m_46467_();
		String dimension = level.m_46472_().toString();
		for (DeathMarker marker : RECENT_DEATHS.values()) {
			// Expired markers are skipped but stay in the map until the wall-clock purge; a death
			// at game time 1000 expires at 1012, so a join at 1012 is still blocked and one at
			// 1013 is not.
			if (marker.gameTickExpiresAt() < gameTime) {
				continue;
			}
			// Dimensions are compared by the string form of the level key, as stored in onDeath.
			if (!marker.dimension().equals(dimension)) {
				continue;
			}
			if (marker.position().m_82557_(position) <= SUPPRESS_RANGE_SQUARED) {
				return true;
			}
		}
		return false;
	}

	private record DeathMarker(String dimension, Vec3 position, long gameTickExpiresAt, long wallClockExpiresAt) {}
}
