/*
 * Extends the helicopter scene when its rope phase begins. It pushes the entity's own expiry
 * forward and writes the helicopter id and a later expiry into EndingSequenceManager's private
 * static fields by reflection. It then freezes every player in the helicopter's level and invokes
 * the manager's clearHelicopterSignal. Each reflective step fails on its own with no message, so
 * the others still run.
 */
package net.mcreator.smiley.endingaddon;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public final class HelicopterRopeDelay {

	private static final long ENTITY_EXPIRE_OFFSET_TICKS = 1000L;
	private static final long MANAGER_EXPIRE_OFFSET_TICKS = 1200L;

	private HelicopterRopeDelay() {
	}

	public static void delayDespawn(MinecraftServer server, HelicopterEndingEntity helicopter) {
		// Returns early for a missing entity or one for which m_213877_() is true.
		if (helicopter == null || helicopter.m_213877_()) return;
		long now = 0L;
		// Outside a ServerLevel, now stays 0, so the two expiries become the absolute values 1000
		// and 1200.
		if (helicopter.m_9236_() instanceof ServerLevel serverLevel) now = serverLevel.m_46467_();

		// Push back both the entity's own expiry and the one tracked by EndingSequenceManager.
		helicopter.setExpiresAt(now + ENTITY_EXPIRE_OFFSET_TICKS);
		setStatic("helicopterId", helicopter.m_20148_());
		// The manager's deadline is 200 past the entity's. With now 4000 that gives 5000 and 5200,
		// matching the 200 grace in the entity's own removal check.
		setStaticLong("helicopterExpiresAt", now + MANAGER_EXPIRE_OFFSET_TICKS);
		HelicopterRopeFreezeEvents.freezeLevel(helicopter);

		// Runs last, after the new deadlines and the freeze are in place.
		clearSignal(server);
	}

	private static void setStatic(String name, Object value) {
		try {
			Field f = EndingSequenceManager.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException ignored) {
		}
	}

	/**
	 * Takes a primitive long and writes it with setLong instead of the boxed path in setStatic.
	 */
	private static void setStaticLong(String name, long value) {
		try {
			Field f = EndingSequenceManager.class.getDeclaredField(name);
			f.setAccessible(true);
			f.setLong(null, value);
		} catch (ReflectiveOperationException ignored) {
		}
	}

	private static void clearSignal(MinecraftServer server) {
		try {
			Method m = EndingSequenceManager.class.getDeclaredMethod("clearHelicopterSignal", MinecraftServer.class);
			m.setAccessible(true);
			m.invoke(null, server);
		} catch (ReflectiveOperationException ignored) {
		}
	}
}
