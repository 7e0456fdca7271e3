/*
 * Adjusts other parts of the mod from outside. It scales damage dealt by entities whose registry
 * namespace is "smiley", and at each server tick end it reaches through reflection into static
 * maps held by WraithCatGrabEvents and DevilHandGrabEvents to lengthen cooldowns and grab
 * durations. The three UUID maps here remember what this class already wrote, so a cooldown is
 * extended once and a grab keeps its first start tick across repeated rewrites. Reflection
 * failures are caught and logged once per key by warnOnce, and the target maps are left untouched
 * for that step.
 */
package net.mcreator.smiley.patch;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class BalanceTuningPatch {
	/**
	 * Applied once per hurt event, so 10.0 damage becomes 9.6.
	 */
	private static final float DAMAGE_MULTIPLIER = 0.96F;
	/**
	 * New cooldown length, written once a tracked cooldown has 100 or fewer ticks left.
	 */
	private static final long WRAITH_CAT_COOLDOWN_TICKS = 300L;
	/**
	 * Age, counted from the first start tick seen, at which a devil hand grab is allowed to run
	 * on.
	 */
	private static final long DEVIL_HAND_GRAB_TICKS = 80L;
	/**
	 * Per UUID, the expiry tick this class last wrote into the matching cooldown map, so its own
	 * values can be told apart from new ones.
	 */
	private static final Map<UUID, Long> WRAITH_PLAYER_EXTENDED_UNTIL = new ConcurrentHashMap<>();
	private static final Map<UUID, Long> WRAITH_CAT_EXTENDED_UNTIL = new ConcurrentHashMap<>();
	/**
	 * First start tick seen for each active grab, kept while the stored start tick is being moved
	 * forward.
	 */
	private static final Map<UUID, Long> DEVIL_HAND_ORIGINAL_START = new ConcurrentHashMap<>();
	/**
	 * Keys already logged by warnOnce.
	 */
	private static final Set<String> WARNED_REFLECTION_KEYS = ConcurrentHashMap.newKeySet();

	private BalanceTuningPatch() {
	}

	/**
	 * LOWEST priority runs after the other handlers, so the multiplier applies to the amount they
	 * leave. Cancelled or non-positive hits are skipped.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void nerfSmileyDamage(LivingHurtEvent event) {
		if (event.isCanceled() || event.getAmount() <= 0.0F)
			return;
		Entity attacker = event.getSource().m_7639_();
		Entity directAttacker = event.getSource().m_7640_();
		if (isSmileyModEntity(attacker) || isSmileyModEntity(directAttacker))
			event.setAmount(event.getAmount() * DAMAGE_MULTIPLIER);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void tuneGrabTimers(TickEvent.ServerTickEvent event) {
		// Needs the level from m_129783_. Its m_46467_ value is the one clock used for every
		// comparison in both helpers.
		if (event.phase != TickEvent.Phase.END || event.getServer() == null || event.getServer().m_129783_() == null)
			return;
		long now = event.getServer().m_129783_().m_46467_();
		extendWraithCatCooldowns(now);
		stretchDevilHandGrabs(now);
	}

	private static boolean isSmileyModEntity(Entity entity) {
		if (entity == null || entity.m_6095_() == null)
			return false;
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return key != null && "smiley".equals(key.m_135827_());
	}

	private static void extendWraithCatCooldowns(long now) {
		extendCooldownMap(getLongMap("net.mcreator.smiley.init.WraithCatGrabEvents", "PLAYER_COOLDOWN",
				"wraith-player-cooldown"), WRAITH_PLAYER_EXTENDED_UNTIL, now);
		extendCooldownMap(getLongMap("net.mcreator.smiley.init.WraithCatGrabEvents", "CAT_COOLDOWN",
				"wraith-cat-cooldown"), WRAITH_CAT_EXTENDED_UNTIL, now);
	}

	/**
	 * Cooldown values are expiry ticks. With now at 1000, an entry at 1080 has 80 ticks left, so
	 * both it and its record become 1300. On the next tick, 1300 is not above the record, so it is
	 * skipped. An expired entry drops its record, so a later cooldown for that UUID can be
	 * extended again.
	 */
	private static void extendCooldownMap(Map<UUID, Long> map, Map<UUID, Long> extendedUntil, long now) {
		if (map == null || map.isEmpty())
			return;
		// Iterates over a snapshot, so writes into map during the loop do not run against the live
		// entry set.
		for (Map.Entry<UUID, Long> entry : new ArrayList<>(map.entrySet())) {
			Long until = entry.getValue();
			if (until == null)
				continue;
			Long previousExtended = extendedUntil.get(entry.getKey());
			if (until <= now) {
				extendedUntil.remove(entry.getKey());
				continue;
			}
			// A value at or below the one written here has already been extended; only a newer,
			// later value qualifies.
			if (previousExtended != null && until <= previousExtended)
				continue;
			if (until - now <= 5L * 20L) {
				long extended = now + WRAITH_CAT_COOLDOWN_TICKS;
				map.put(entry.getKey(), extended);
				extendedUntil.put(entry.getKey(), extended);
			}
		}
	}

	/**
	 * Holds each grab's stored start between 37 and 38 ticks back until its first seen start is 80
	 * ticks old, then writes a start 40 ticks back and forgets the record. With a first start of
	 * 1000, the start becomes 1001 at 1038, 1002 at 1039, and so on until 1080, when it becomes
	 * 1040.
	 */
	private static void stretchDevilHandGrabs(long now) {
		Map<UUID, Object> grabs = getObjectMap("net.mcreator.smiley.init.DevilHandGrabEvents", "ACTIVE_GRABS",
				"devil-active-grabs");
		// With no map or no grabs, every record is cleared.
		if (grabs == null || grabs.isEmpty()) {
			DEVIL_HAND_ORIGINAL_START.clear();
			return;
		}
		for (Map.Entry<UUID, Object> entry : new ArrayList<>(grabs.entrySet())) {
			Object state = entry.getValue();
			if (state == null)
				continue;
			try {
				long storedStart = longRecordValue(state, "startTick");
				Long original = DEVIL_HAND_ORIGINAL_START.get(entry.getKey());
				long start = original == null ? storedStart : original;
				// Stores only the first start seen, so later rewrites made here do not replace it.
				DEVIL_HAND_ORIGINAL_START.putIfAbsent(entry.getKey(), start);
				// Keep pushing the stored start tick back until the grab has lasted long enough
				if (now - start >= DEVIL_HAND_GRAB_TICKS) {
					grabs.put(entry.getKey(), cloneDevilGrabState(state, now - 40L));
					// If the entry is still present on the next tick, the start written here is
					// recorded as a fresh first start.
					DEVIL_HAND_ORIGINAL_START.remove(entry.getKey());
				} else if (now - storedStart >= 38L) {
					grabs.put(entry.getKey(), cloneDevilGrabState(state, now - 37L));
				}
			} catch (ReflectiveOperationException | ClassCastException exception) {
				warnOnce("devil-hand-grab-stretch", exception);
			}
		}
		// Drops records for grabs that are no longer in the map.
		DEVIL_HAND_ORIGINAL_START.keySet().removeIf(id -> !grabs.containsKey(id));
	}

	/**
	 * Builds a replacement state through the class's first declared constructor, passing the nine
	 * accessor values in the order shown with startTick swapped in. The constructor's parameter
	 * list must match that order.
	 */
	private static Object cloneDevilGrabState(Object state, long startTick) throws ReflectiveOperationException {
		Constructor<?> constructor = state.getClass().getDeclaredConstructors()[0];
		constructor.setAccessible(true);
		return constructor.newInstance(recordValue(state, "dimension"), recordValue(state, "playerId"),
				recordValue(state, "handId"), startTick, doubleRecordValue(state, "startX"),
				doubleRecordValue(state, "startY"), doubleRecordValue(state, "startZ"), doubleRecordValue(state, "backX"),
				doubleRecordValue(state, "backZ"));
	}

	private static Object recordValue(Object state, String accessor) throws ReflectiveOperationException {
		Method method = state.getClass().getDeclaredMethod(accessor);
		method.setAccessible(true);
		return method.invoke(state);
	}

	private static long longRecordValue(Object state, String accessor) throws ReflectiveOperationException {
		// Accepts any Number result; anything else throws ClassCastException, which the callers
		// catch.
		return ((Number) recordValue(state, accessor)).longValue();
	}

	private static double doubleRecordValue(Object state, String accessor) throws ReflectiveOperationException {
		return ((Number) recordValue(state, accessor)).doubleValue();
	}

	/**
	 * Looks up the static field by name on each call. It returns null after a one-time warning
	 * when the class or field is missing or the value is not a Map. Entry types are not checked
	 * here.
	 */
	@SuppressWarnings("unchecked")
	private static Map<UUID, Long> getLongMap(String className, String fieldName, String warningKey) {
		try {
			Field field = Class.forName(className).getDeclaredField(fieldName);
			field.setAccessible(true);
			return (Map<UUID, Long>) field.get(null);
		} catch (ReflectiveOperationException | ClassCastException exception) {
			warnOnce(warningKey, exception);
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<UUID, Object> getObjectMap(String className, String fieldName, String warningKey) {
		try {
			Field field = Class.forName(className).getDeclaredField(fieldName);
			field.setAccessible(true);
			return (Map<UUID, Object>) field.get(null);
		} catch (ReflectiveOperationException | ClassCastException exception) {
			warnOnce(warningKey, exception);
			return null;
		}
	}

	/**
	 * Set.add returns false for a key already present, so each key prints to stderr at most once
	 * per run.
	 */
	private static void warnOnce(String key, Throwable throwable) {
		if (WARNED_REFLECTION_KEYS.add(key))
			System.err.println("7DTL balance patch could not apply " + key + ": " + throwable);
	}
}
