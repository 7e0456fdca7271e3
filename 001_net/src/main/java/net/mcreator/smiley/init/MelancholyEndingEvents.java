/*
 * Manages the melancholy and tragic endings for each player on the server. Grant and revoke
 * methods write matching flags to AgentPeterWorldData and to per-player persisted keys, and any
 * tragic state blocks the melancholy grant. A melancholy grant can start a credits sequence, held
 * only in memory in ACTIVE and keyed by player UUID. The end-of-tick handler advances each
 * sequence through a title, a voice line and the play time, then sends a packet that opens the
 * credits screen. Attack and hurt events on players with an entry are cancelled.
 */
package net.mcreator.smiley.init;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.network.LocalSoundPacket;
import net.mcreator.smiley.network.MelancholyEndingPacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "smiley")
public final class MelancholyEndingEvents {
	/**
	 * Holds one entry per player in a credits sequence, and nothing here saves it. Calling put
	 * again replaces an existing entry, so a second grant restarts the timeline.
	 */
	private static final Map<UUID, CreditsState> ACTIVE = new HashMap<>();
	private static final ResourceLocation MELANCHOLY_ADVANCEMENT_ID = SmileyResourceLocation.of("smiley", "endings/melancholy_ending");
	private static final ResourceLocation TRAGIC_ADVANCEMENT_ID = SmileyResourceLocation.of("smiley", "endings/tragic_ending");
	/**
	 * Only this delay is added to the current game time, and the other three count from that
	 * start. A grant at game time 1000 shows the title at 1200 and the voice line at 1240, shows
	 * the play time at 1340 and opens the screen at 1440.
	 */
	private static final int SEQUENCE_START_DELAY_TICKS = 200;
	private static final int VOICE_DELAY_TICKS = 40;
	private static final int PLAYTIME_DELAY_TICKS = 140;
	private static final int CREDITS_SCREEN_DELAY_TICKS = 240;

	private MelancholyEndingEvents() {
	}

	public static void completeNaturally(ServerLevel level, AgentPeterWorldData data) {
	}

	public static boolean grantMelancholy(ServerPlayer player, boolean startCredits) {
		if (player == null)
			return false;
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		// the melancholy ending is unavailable once any tragic ending state exists
		if (data.hasPlayerDeathRecorded() || data.isTragicEndingStarted() || data.isTragicEndingCompleted()
				|| PlayerPersistedData.getBoolean(player, "smiley_tragic_ending_completed")
				|| PlayerPersistedData.getBoolean(player, "smiley_tragic_ending_fixed_seen")) {
			return false;
		}
		// Once past the guard, the world flags are written explicitly, and tranquility is marked
		// complete in the world data and in both per-player keys.
		data.setPlayerDeathRecorded(false);
		data.setTragicEndingStarted(false);
		data.setTragicEndingCompleted(false);
		data.setTranquilityEndingCompleted(true);
		markMelancholy(player, true);
		// clearTragic also drops the pending-tick key, which the guard above does not check.
		clearTragic(player);
		awardAdvancement(player, MELANCHOLY_ADVANCEMENT_ID);
		if (startCredits) {
			// The play time is read from the level's game time at the moment of the grant, not
			// when the screen opens.
			startSequence(player, formatPlayTime(player.m_284548_()));
		}
		return true;
	}

	public static void revokeMelancholy(ServerPlayer player) {
		if (player == null)
			return;
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		data.setTranquilityEndingCompleted(false);
		PlayerPersistedData.remove(player, "smiley_tranquility_ending_completed");
		PlayerPersistedData.remove(player, "smiley_melancholy_ending_completed");
		// Removing the entry also stops an unfinished sequence and ends the damage immunity given
		// by the event handlers.
		ACTIVE.remove(player.m_20148_());
	}

	public static void awardTragicAdvancement(ServerPlayer player) {
		awardAdvancement(player, TRAGIC_ADVANCEMENT_ID);
	}

	public static void grantTragic(ServerPlayer player) {
		if (player == null)
			return;
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		// These world flags and the keys below make grantMelancholy return false until
		// revokeTragic clears them, and clearMelancholy also cancels any running credits.
		data.setPlayerDeathRecorded(true);
		data.setTragicEndingStarted(true);
		data.setTragicEndingCompleted(true);
		data.setTranquilityEndingCompleted(false);
		clearMelancholy(player);
		PlayerPersistedData.putBoolean(player, "smiley_tragic_ending_seen", true);
		PlayerPersistedData.putBoolean(player, "smiley_tragic_ending_completed", true);
		PlayerPersistedData.putBoolean(player, "smiley_tragic_ending_fixed_seen", true);
		awardTragicAdvancement(player);
	}

	public static void revokeTragic(ServerPlayer player) {
		if (player == null)
			return;
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		// The tranquility flag and the melancholy keys are left alone, so this does not restore a
		// melancholy ending.
		data.setTragicEndingStarted(false);
		data.setTragicEndingCompleted(false);
		data.setPlayerDeathRecorded(false);
		clearTragic(player);
	}

	public static void finishCredits(ServerPlayer player) {
		if (player != null)
			ACTIVE.remove(player.m_20148_());
	}

	public static boolean isCreditsActive(ServerPlayer player) {
		return player != null && ACTIVE.containsKey(player.m_20148_());
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Handles only the END phase, and only for server-side players.
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || player.m_9236_().f_46443_)
			return;
		CreditsState state = ACTIVE.get(player.m_20148_());
		if (state == null)
			return;
		long elapsed = player.m_284548_().m_46467_() - state.startTick;
		// elapsed stays negative during the 200-tick start delay, so nothing is shown yet even
		// though damage is already blocked.
		if (elapsed < 0)
			return;
		// Each step has its own flag, so it fires once while elapsed keeps growing. The entry
		// stays after the screen packet, which keeps the immunity until finishCredits or logout.
		if (!state.titleShown) {
			player.m_5661_(Component.m_237113_("Melancholy Ending"), true);
			state.titleShown = true;
		}
		if (!state.voicePlayed && elapsed >= VOICE_DELAY_TICKS) {
			player.m_5661_(Component.m_237113_("[YOU]: 'They finally arrived.."), true);
			SoundEvent sound = SmileyExpansionContent.sound(ArachnoseekerAddon.PLAYER_VOICELINES1_ID);
			// fall back to a client-side sound when the event is not registered on the server
			if (sound != null)
				player.m_6330_(sound, SoundSource.PLAYERS, 1, 1);
			else
				SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new LocalSoundPacket(ArachnoseekerAddon.PLAYER_VOICELINES1_ID, 1, 1));
			state.voicePlayed = true;
		}
		if (!state.playTimeShown && elapsed >= PLAYTIME_DELAY_TICKS) {
			player.m_5661_(Component.m_237113_(state.playTime), true);
			state.playTimeShown = true;
		}
		if (!state.screenOpened && elapsed >= CREDITS_SCREEN_DELAY_TICKS) {
			SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MelancholyEndingPacket(state.playTime));
			state.screenOpened = true;
		}
	}

	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		// This covers the whole life of the entry, including the wait before the title.
		if (event.getEntity() instanceof ServerPlayer player && isCreditsActive(player))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		if (event.getEntity() instanceof ServerPlayer player && isCreditsActive(player)) {
			event.setCanceled(true);
			event.setAmount(0F);
		}
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Because the entry is dropped, a player who reconnects does not resume the sequence.
		if (event.getEntity() instanceof ServerPlayer player)
			ACTIVE.remove(player.m_20148_());
	}

	private static void startSequence(ServerPlayer player, String playTime) {
		ACTIVE.put(player.m_20148_(), new CreditsState(player.m_284548_().m_46467_() + SEQUENCE_START_DELAY_TICKS, playTime));
	}

	private static void markMelancholy(ServerPlayer player, boolean completed) {
		PlayerPersistedData.putBoolean(player, "smiley_tranquility_ending_completed", completed);
		PlayerPersistedData.putBoolean(player, "smiley_melancholy_ending_completed", completed);
	}

	private static void clearMelancholy(ServerPlayer player) {
		PlayerPersistedData.remove(player, "smiley_tranquility_ending_completed");
		PlayerPersistedData.remove(player, "smiley_melancholy_ending_completed");
		ACTIVE.remove(player.m_20148_());
	}

	private static void clearTragic(ServerPlayer player) {
		PlayerPersistedData.remove(player, "smiley_tragic_ending_seen");
		PlayerPersistedData.remove(player, "smiley_tragic_ending_completed");
		PlayerPersistedData.remove(player, "smiley_tragic_ending_fixed_seen");
		PlayerPersistedData.remove(player, "smiley_tragic_ending_pending_tick");
	}

	private static String formatPlayTime(ServerLevel level) {
		// Game time runs at 20 ticks per second, so 1,801,220 ticks is 90061 seconds, printed as
		// "25:01:01". Hours are not wrapped at 24, and Math.max keeps a negative time at 00:00:00.
		long seconds = Math.max(0L, level.m_46467_() / 20L);
		long hours = seconds / 3600L;
		long minutes = (seconds % 3600L) / 60L;
		long remaining = seconds % 60L;
		return String.format("%02d:%02d:%02d", hours, minutes, remaining);
	}

	private static void awardAdvancement(ServerPlayer player, ResourceLocation advancementId) {
		// With no server, or with an id the lookup cannot find, nothing is awarded and no error is
		// raised.
		if (player == null || player.m_20194_() == null)
			return;
		Advancement advancement = player.m_20194_().m_129889_().m_136041_(advancementId);
		if (advancement == null)
			return;
		AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
		// Each criterion name reported by the progress object is passed to m_135988_ for this
		// advancement.
		for (String criterion : progress.m_8219_()) {
			player.m_8960_().m_135988_(advancement, criterion);
		}
	}

	private static final class CreditsState {
		/**
		 * This is the absolute game time from which onPlayerTick measures elapsed.
		 */
		private final long startTick;
		private final String playTime;
		/**
		 * One-shot flags for the four timed steps in onPlayerTick.
		 */
		private boolean titleShown;
		private boolean voicePlayed;
		private boolean playTimeShown;
		private boolean screenOpened;

		private CreditsState(long startTick, String playTime) {
			this.startTick = startTick;
			this.playTime = playTime;
		}
	}
}
