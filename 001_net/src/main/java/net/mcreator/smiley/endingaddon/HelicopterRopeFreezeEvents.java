/*
 * Holds players in place for 1200 ticks after the helicopter rope moment. freezeLevel records each
 * player's position and end time in the FROZEN map, and the tick handlers then keep snapping
 * frozen players back there with zero motion. Damage to a frozen player is cancelled at highest
 * priority. Entries end when level time reaches the end time or m_5833_() is true. The per-player
 * handler clears online players, and the server-tick sweep also drops players no longer found.
 */
package net.mcreator.smiley.endingaddon;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class HelicopterRopeFreezeEvents {

	/**
	 * 20 times 60 gives 1200, added to the level's m_46467_ value.
	 */
	private static final long FREEZE_TICKS = 20L * 60L;
	/**
	 * Keyed by player UUID. A new freeze replaces any existing entry, restarting both its timer
	 * and its anchor position.
	 */
	private static final Map<UUID, FreezeState> FROZEN = new HashMap<>();

	private HelicopterRopeFreezeEvents() {
	}

	public static void freezeLevel(HelicopterEndingEntity helicopter) {
		if (helicopter == null || !(helicopter.m_9236_() instanceof ServerLevel level)) return;
		long until = level.m_46467_() + FREEZE_TICKS;
		for (ServerPlayer player : level.m_6907_()) {
			FROZEN.put(player.m_20148_(), new FreezeState(level, player, until));
			// The state just stored is applied at once, so the first snap happens within this
			// call.
			freezePlayer(player, FROZEN.get(player.m_20148_()));
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase on a server player is handled, so each frozen player is snapped once
		// per tick after their own movement.
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
		if (player.m_9236_().f_46443_) return;
		FreezeState state = FROZEN.get(player.m_20148_());
		if (state == null) return;
		// Compared with the time of the player's current level. On release, f_19789_ and motion
		// are zeroed once more so no built-up value carries over.
		if (player.m_284548_().m_46467_() >= state.untilTick || player.m_5833_()) {
			FROZEN.remove(player.m_20148_());
			player.f_19789_ = 0.0F;
			player.m_20334_(0.0D, 0.0D, 0.0D);
			return;
		}
		freezePlayer(player, state);
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Entries whose player can no longer be found, for example after logging out, are dropped
		// here, since onPlayerTick never runs for them.
		if (event.phase != TickEvent.Phase.END || FROZEN.isEmpty()) return;
		Iterator<Map.Entry<UUID, FreezeState>> it = FROZEN.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<UUID, FreezeState> entry = it.next();
			ServerPlayer player = event.getServer().m_6846_().m_11259_(entry.getKey());
			if (player == null || player.m_5833_() || player.m_284548_().m_46467_() >= entry.getValue().untilTick) {
				// Removing through the iterator avoids a ConcurrentModificationException during
				// the sweep.
				it.remove();
			}
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onLivingAttack(LivingAttackEvent event) {
		// Highest priority cancels the attack before normal-priority handlers see it, and m_20095_
		// is also called on the player.
		if (event.getEntity() instanceof ServerPlayer player && FROZEN.containsKey(player.m_20148_())) {
			event.setCanceled(true);
			player.m_20095_();
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onLivingHurt(LivingHurtEvent event) {
		if (event.getEntity() instanceof ServerPlayer player && FROZEN.containsKey(player.m_20148_())) {
			// The amount is zeroed as well as cancelled, so a handler that still receives
			// cancelled events sees no damage.
			event.setAmount(0.0F);
			event.setCanceled(true);
			player.m_20095_();
		}
	}

	private static void freezePlayer(ServerPlayer player, FreezeState state) {
		player.f_19789_ = 0.0F;
		player.m_20334_(0.0D, 0.0D, 0.0D);
		// The position comes from the fixed FreezeState, not the current one, so any drift is
		// undone on each call.
		player.m_6021_(state.x, state.y, state.z);
		player.f_19864_ = true;
	}

	private static final class FreezeState {
		final double x, y, z;
		final long untilTick;

		/**
		 * Captures the player's position at construction; the level parameter is not used.
		 */
		FreezeState(ServerLevel ignored, ServerPlayer player, long untilTick) {
			this.x = player.m_20185_();
			this.y = player.m_20186_();
			this.z = player.m_20189_();
			this.untilTick = untilTick;
		}
	}
}
