/*
 * Handles the player's death-screen choice on the server. SPECTATE turns a player into a spectator
 * who stays where they stand, and REVIVE returns them to their earlier game mode at the last
 * spectated position. The state is kept in the PlayerPersistedData compound under the keys below,
 * and the same keys are also read and cleared in getPersistentData. While the spectating flag is
 * set, the respawn and tick handlers keep re-applying spectator mode and recording the position,
 * so revive reads what spectate and the tick handler wrote. PlayerExtraHeartsEvents.refillToMax
 * runs both when the player enters this state and when they leave it.
 */
package net.mcreator.smiley.network;

import java.util.function.Supplier;

import net.mcreator.smiley.init.PlayerExtraHeartsEvents;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "smiley")
public final class DeathScreenChoicePacket {
	/**
	 * These keys are shared by both stores. isSpectatingAfterDeath checks the flag in either
	 * store, so revive and clearLegacyDirectTags must remove each key from both.
	 */
	private static final String TAG_SPECTATING_AFTER_DEATH = "smiley_death_screen_spectating";
	private static final String TAG_PREVIOUS_GAME_MODE = "smiley_death_screen_previous_game_mode";
	private static final String TAG_SPECTATE_X = "smiley_death_screen_spectate_x";
	private static final String TAG_SPECTATE_Y = "smiley_death_screen_spectate_y";
	private static final String TAG_SPECTATE_Z = "smiley_death_screen_spectate_z";
	private static final String TAG_SPECTATE_YAW = "smiley_death_screen_spectate_yaw";
	private static final String TAG_SPECTATE_PITCH = "smiley_death_screen_spectate_pitch";
	private static final String BASE_TRAGIC_ENDING = "smiley_tragic_ending";

	private final Action action;

	public enum Action {
		SPECTATE, REVIVE
	}

	public DeathScreenChoicePacket(Action action) {
		this.action = action;
	}

	/**
	 * The action is the only field, and decode must read it back in the same order it is written
	 * here.
	 */
	public void encode(FriendlyByteBuf buffer) {
		buffer.m_130068_(action);
	}

	public static DeathScreenChoicePacket decode(FriendlyByteBuf buffer) {
		return new DeathScreenChoicePacket(buffer.m_130066_(Action.class));
	}

	/**
	 * The choice is applied on the main thread through enqueueWork. The packet is marked handled
	 * straight away, whether or not the queued work has run yet.
	 */
	public static void handle(DeathScreenChoicePacket packet, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			// getSender is null when no player sent the packet, so there is no one to act on.
			if (player == null) {
				return;
			}
			if (packet.action == Action.SPECTATE) {
				// SPECTATE is accepted only when m_6084_ returns false or the player is already
				// death-spectating. A repeat request simply re-applies spectator mode.
				if (!player.m_6084_() || isSpectatingAfterDeath(player)) {
					spectate(player);
				}
			} else if (isSpectatingAfterDeath(player)) {
				revive(player);
			}
		});
		context.setPacketHandled(true);
	}

	private static void spectate(ServerPlayer player) {
		CompoundTag data = deathData(player);
		GameType current = player.f_8941_.m_9290_();
		// The previous mode is saved only when the player is not already a spectator. A second
		// spectate call therefore keeps the first saved mode and does not overwrite it with
		// SPECTATOR.
		if (current != GameType.SPECTATOR) {
			data.m_128405_(TAG_PREVIOUS_GAME_MODE, current.m_46392_());
		}
		data.m_128379_(TAG_SPECTATING_AFTER_DEATH, true);
		rememberSpectatePosition(player);
		PlayerExtraHeartsEvents.refillToMax(player);
		forceSpectator(player);
	}

	private static void revive(ServerPlayer player) {
		CompoundTag data = deathData(player);
		GameType restore = GameType.SURVIVAL;
		// For example, a saved CREATIVE restores CREATIVE. A missing tag or a saved SPECTATOR
		// falls back to SURVIVAL, so revive never leaves the player spectating.
		if (data.m_128441_(TAG_PREVIOUS_GAME_MODE)) {
			restore = GameType.m_46393_(data.m_128451_(TAG_PREVIOUS_GAME_MODE));
		}
		if (restore == GameType.SPECTATOR) {
			restore = GameType.SURVIVAL;
		}

		// Each coordinate and angle falls back to the player's current value on its own when its
		// tag is missing.
		Vec3 revivePos = new Vec3(data.m_128441_(TAG_SPECTATE_X) ? data.m_128459_(TAG_SPECTATE_X) : player.m_20185_(), data.m_128441_(TAG_SPECTATE_Y) ? data.m_128459_(TAG_SPECTATE_Y) : player.m_20186_(), data.m_128441_(TAG_SPECTATE_Z) ? data.m_128459_(TAG_SPECTATE_Z) : player.m_20189_());
		float yaw = data.m_128441_(TAG_SPECTATE_YAW) ? data.m_128457_(TAG_SPECTATE_YAW) : player.m_146908_();
		float pitch = data.m_128441_(TAG_SPECTATE_PITCH) ? data.m_128457_(TAG_SPECTATE_PITCH) : player.m_146909_();

		// The tags are removed before the mode changes, so the next tick sees the flag gone and
		// does not force spectator back.
		data.m_128473_(TAG_SPECTATING_AFTER_DEATH);
		data.m_128473_(TAG_PREVIOUS_GAME_MODE);
		data.m_128473_(TAG_SPECTATE_X);
		data.m_128473_(TAG_SPECTATE_Y);
		data.m_128473_(TAG_SPECTATE_Z);
		data.m_128473_(TAG_SPECTATE_YAW);
		data.m_128473_(TAG_SPECTATE_PITCH);
		clearLegacyDirectTags(player);

		// This undoes the m_20242_(true) set in forceSpectator before the player is moved to the
		// remembered spot.
		player.m_20242_(false);
		player.m_143403_(restore);
		player.m_6021_(revivePos.f_82479_, revivePos.f_82480_, revivePos.f_82481_);
		player.m_146922_(yaw);
		player.m_146926_(pitch);
		PlayerExtraHeartsEvents.refillToMax(player);
		player.f_19789_ = 0.0F;
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		// forceSpectator is handed to the executor returned by m_20194_ instead of running inline
		// during the respawn event.
		if (event.getEntity() instanceof ServerPlayer player && isSpectatingAfterDeath(player)) {
			player.m_20194_().execute(() -> forceSpectator(player));
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, and only for server players whose level has f_46443_
		// false.
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || player.m_9236_().f_46443_) {
			return;
		}
		if (!isSpectatingAfterDeath(player)) {
			return;
		}
		// If anything has switched the mode away from SPECTATOR, it is forced back; otherwise only
		// the flight flags are reasserted.
		if (player.f_8941_.m_9290_() != GameType.SPECTATOR) {
			forceSpectator(player);
		} else {
			ensureSpectatorFlight(player);
		}
		// The position is recorded every tick, so revive puts the player where they last were
		// while spectating, not where they died.
		rememberSpectatePosition(player);
	}

	public static boolean isSpectatingAfterDeath(ServerPlayer player) {
		// Both stores are read, so a flag left only in getPersistentData still counts.
		return deathData(player).m_128471_(TAG_SPECTATING_AFTER_DEATH) || player.getPersistentData().m_128471_(TAG_SPECTATING_AFTER_DEATH);
	}

	/**
	 * Removes the pending-tick key and the base key from PlayerPersistedData, and the base key
	 * from getPersistentData.
	 */
	public static void clearQueuedTragicEnding(ServerPlayer player) {
		deathData(player).m_128473_("smiley_tragic_ending_pending_tick");
		deathData(player).m_128473_(BASE_TRAGIC_ENDING);
		player.getPersistentData().m_128473_(BASE_TRAGIC_ENDING);
	}

	private static CompoundTag deathData(ServerPlayer player) {
		return PlayerPersistedData.get(player);
	}

	private static void forceSpectator(ServerPlayer player) {
		player.m_143403_(GameType.SPECTATOR);
		player.m_20242_(true);
		player.f_19789_ = 0.0F;
		ensureSpectatorFlight(player);
	}

	private static void ensureSpectatorFlight(ServerPlayer player) {
		// This runs on every spectating tick, so these three flags on m_150110_() are set again
		// even if something else clears them, and m_6885_ is called after each setting.
		player.m_150110_().f_35936_ = true;
		player.m_150110_().f_35935_ = true;
		player.m_150110_().f_35934_ = true;
		player.m_6885_();
	}

	private static void rememberSpectatePosition(ServerPlayer player) {
		CompoundTag data = deathData(player);
		data.m_128347_(TAG_SPECTATE_X, player.m_20185_());
		data.m_128347_(TAG_SPECTATE_Y, player.m_20186_());
		data.m_128347_(TAG_SPECTATE_Z, player.m_20189_());
		data.m_128350_(TAG_SPECTATE_YAW, player.m_146908_());
		data.m_128350_(TAG_SPECTATE_PITCH, player.m_146909_());
	}

	/**
	 * These are the same keys that revive removes from PlayerPersistedData. Clearing them here in
	 * getPersistentData as well makes isSpectatingAfterDeath return false afterwards.
	 */
	private static void clearLegacyDirectTags(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		data.m_128473_(TAG_SPECTATING_AFTER_DEATH);
		data.m_128473_(TAG_PREVIOUS_GAME_MODE);
		data.m_128473_(TAG_SPECTATE_X);
		data.m_128473_(TAG_SPECTATE_Y);
		data.m_128473_(TAG_SPECTATE_Z);
		data.m_128473_(TAG_SPECTATE_YAW);
		data.m_128473_(TAG_SPECTATE_PITCH);
	}
}
