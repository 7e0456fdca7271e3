/*
 * Runs two handlers at the end of each server-side player tick: one at highest and one at lowest
 * priority, so changes made by other tick handlers in between can be undone. The first handler
 * saves the player's flying flag, may-fly flag and vertical speed into FLIGHT_SNAPSHOTS. The
 * second releases any wraith cat or devil hand grab, then restores flight from that snapshot. Both
 * handlers discard a player's state once isProtectedMode is false. NO_GRAVITY_PLAYERS records
 * whose no-gravity flag this class set, so the flag is only cleared for those players.
 */
package net.mcreator.smiley.init;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.smiley.entity.WraithCatEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Keeps spectator and creative players flying and frees them from wraith cat and devil hand grabs.
@Mod.EventBusSubscriber(modid = "smiley")
public final class SpectatorCompatibilityEvents {
	/**
	 * The cooldown is written as an absolute game time into the grab handlers' cooldown maps.
	 * WraithCatGrabEvents refuses new grabs until that time has passed.
	 */
	private static final long PROTECTED_GRAB_COOLDOWN_TICKS = 40L;
	/**
	 * Keyed by player UUID. An entry is written by the highest-priority handler and read by the
	 * lowest-priority handler in the same tick.
	 */
	private static final Map<UUID, FlightSnapshot> FLIGHT_SNAPSHOTS = new HashMap<>();
	private static final Set<UUID> NO_GRAVITY_PLAYERS = new HashSet<>();

	private SpectatorCompatibilityEvents() {
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void captureProtectedFlight(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer player))
			return;
		// Gravity is restored only for players recorded in NO_GRAVITY_PLAYERS, so a no-gravity
		// flag set by other code is left alone.
		if (!isProtectedMode(player)) {
			FLIGHT_SNAPSHOTS.remove(player.m_20148_());
			if (NO_GRAVITY_PLAYERS.remove(player.m_20148_()))
				player.m_20242_(false);
			return;
		}
		Vec3 motion = player.m_20184_();
		FLIGHT_SNAPSHOTS.put(player.m_20148_(), new FlightSnapshot(player.m_150110_().f_35936_, player.m_150110_().f_35935_, motion.f_82480_));
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer player))
			return;
		if (!isProtectedMode(player)) {
			FLIGHT_SNAPSHOTS.remove(player.m_20148_());
			return;
		}
		releaseProtectedModeGrabs(player);
		// Grabs are released before flight is restored, so a grab that moved the player is cleared
		// first. The snapshot may be null if the highest-priority handler did not run;
		// restoreProtectedFlight handles that case.
		restoreProtectedFlight(player, FLIGHT_SNAPSHOTS.get(player.m_20148_()));
	}

	private static boolean isProtectedMode(ServerPlayer player) {
		return player.m_5833_() || player.m_7500_();
	}

	private static void restoreProtectedFlight(ServerPlayer player, FlightSnapshot previous) {
		boolean changed = false;
		// Spectators always fly. Creative players are put back into flight only if they were
		// flying when the snapshot was taken, so a creative player who was walking stays on the
		// ground.
		boolean flying = player.m_5833_() || (previous != null && previous.flying);
		// changed records whether any ability flag was altered, so m_6885_ at the end is called
		// only when something actually changed.
		if (!player.m_150110_().f_35935_) {
			player.m_150110_().f_35935_ = true;
			changed = true;
		}
		if (flying && !player.m_150110_().f_35936_) {
			player.m_150110_().f_35936_ = true;
			changed = true;
		}
		if (player.m_5833_() && !player.m_150110_().f_35934_) {
			player.m_150110_().f_35934_ = true;
			changed = true;
		}
		// Spectators get no-gravity set every tick and are recorded. A creative player has the
		// flag cleared only if this class set it earlier.
		if (player.m_5833_()) {
			player.m_20242_(true);
			NO_GRAVITY_PLAYERS.add(player.m_20148_());
		} else if (NO_GRAVITY_PLAYERS.remove(player.m_20148_())) {
			player.m_20242_(false);
		}
		restoreProtectedVerticalMotion(player, previous);
		player.f_19789_ = 0.0F;
		if (changed)
			player.m_6885_();
	}

	/**
	 * Undoes extra downward speed gained since the snapshot, but only while the player is flying.
	 * Example: snapshot 0.0 and current -0.08 gives -0.08 < -0.003, so the speed is reset to 0.0.
	 * A drop to -0.002 is kept, and upward changes are never touched.
	 */
	private static void restoreProtectedVerticalMotion(ServerPlayer player, FlightSnapshot previous) {
		if (previous == null || !player.m_150110_().f_35936_)
			return;
		Vec3 motion = player.m_20184_();
		if (motion.f_82480_ >= previous.motionY - 0.003)
			return;
		player.m_20334_(motion.f_82479_, previous.motionY, motion.f_82481_);
	}

	private static void releaseProtectedModeGrabs(ServerPlayer player) {
		releaseWraithCatGrab(player);
		releaseDevilHandGrab(player);
	}

	private static void releaseWraithCatGrab(ServerPlayer player) {
		long until = player.m_284548_().m_46467_() + PROTECTED_GRAB_COOLDOWN_TICKS;
		removePlayerFromActiveGrab(player.m_20148_());
		putCooldown("PLAYER_COOLDOWN", player.m_20148_(), until);
		// Cats within 2.5 blocks lose their target and path and get the same cooldown. This stops
		// them from starting a new grab on the next player tick.
		for (WraithCatEntity cat : player.m_284548_().m_45976_(WraithCatEntity.class, player.m_20191_().m_82400_(2.5))) {
			cat.m_6710_(null);
			cat.m_21573_().m_26573_();
			putCooldown("CAT_COOLDOWN", cat.m_20148_(), until);
		}
	}

	private static void releaseDevilHandGrab(ServerPlayer player) {
		long until = player.m_284548_().m_46467_() + PROTECTED_GRAB_COOLDOWN_TICKS;
		removeFromMap(DevilHandGrabEvents.class, "ACTIVE_GRABS", player.m_20148_());
		putCooldown(DevilHandGrabEvents.class, "PLAYER_COOLDOWNS", player.m_20148_(), until);
	}

	private static void removePlayerFromActiveGrab(UUID playerId) {
		removeFromMap(WraithCatGrabEvents.class, "ACTIVE", playerId);
	}

	// Grab state is kept in private static maps of the grab handlers, so it is reached by reflection.
	private static void removeFromMap(Class<?> owner, String fieldName, UUID key) {
		try {
			Field field = owner.getDeclaredField(fieldName);
			field.setAccessible(true);
			if (field.get(null) instanceof Map<?, ?> map)
				map.remove(key);
		} catch (ReflectiveOperationException ignored) {
		}
	}

	private static void putCooldown(String fieldName, UUID key, long until) {
		putCooldown(WraithCatGrabEvents.class, fieldName, key, until);
	}

	/**
	 * Puts a Long into whatever map the field holds. If the field is missing or does not hold a
	 * map, the call silently does nothing.
	 */
	private static void putCooldown(Class<?> owner, String fieldName, UUID key, long until) {
		try {
			Field field = owner.getDeclaredField(fieldName);
			field.setAccessible(true);
			if (field.get(null) instanceof Map<?, ?> map)
				((Map<Object, Object>) map).put(key, until);
		} catch (ReflectiveOperationException ignored) {
		}
	}

	/**
	 * motionY is the vertical speed when the highest-priority handler ran.
	 */
	private record FlightSnapshot(boolean flying, boolean mayfly, double motionY) {
	}
}
