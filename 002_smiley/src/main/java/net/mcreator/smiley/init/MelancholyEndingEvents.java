/*
 * Tracks the melancholy and tragic endings in world data and per-player data, and plays a timed
 * credits sequence for players who reach the melancholy ending. completeNaturally and
 * grantMelancholy set flags in AgentPeterWorldData and PlayerPersistedData, award the advancement
 * and register a CreditsState in ACTIVE under the player's UUID. grantTragic and the revoke
 * methods clear the other ending's markers. Each server-side player tick moves a registered
 * sequence forward by comparing level time with its start tick. While a sequence is registered,
 * attacks and damage on that player are canceled, until finishCredits, a revoke or logout removes
 * it.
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
     * Running credit sequences keyed by player UUID, held only in memory, so a restart drops them;
     * the tick handler and the damage handlers all read this same map.
     */
    private static final Map<UUID, CreditsState> ACTIVE = new HashMap<>();
    private static final ResourceLocation MELANCHOLY_ADVANCEMENT_ID = SmileyResourceLocation.of("smiley", "endings/melancholy_ending");
    private static final ResourceLocation TRAGIC_ADVANCEMENT_ID = SmileyResourceLocation.of("smiley", "endings/tragic_ending");
    /**
     * The sequence starts 200 ticks after it is registered, and the later delays count from that
     * start. At 20 ticks per second the voice line comes 12 s after registration, the play time 17
     * s and the credits screen 22 s.
     */
    private static final int SEQUENCE_START_DELAY_TICKS = 200;
    private static final int VOICE_DELAY_TICKS = 40;
    private static final int PLAYTIME_DELAY_TICKS = 140;
    private static final int CREDITS_SCREEN_DELAY_TICKS = 240;

    private MelancholyEndingEvents() {
    }

    /**
     * The completed flag makes this run once per world. The play time is formatted once, so every
     * player in this level gets the same string; players in other levels are not touched.
     */
    public static void completeNaturally(ServerLevel level, AgentPeterWorldData data) {
        if (level == null || data == null || data.isTranquilityEndingCompleted()) {
            return;
        }
        data.setTranquilityEndingCompleted(true);
        data.setTragicEndingStarted(false);
        data.setTragicEndingCompleted(false);
        String playTime = formatPlayTime(level);
        for (ServerPlayer player : level.m_6907_()) {
            markMelancholy(player, true);
            awardAdvancement(player, MELANCHOLY_ADVANCEMENT_ID);
            startSequence(player, playTime);
        }
    }

    /**
     * Refuses, returning false, when any tragic marker exists in the world or in the player's
     * data, so the tragic ending takes precedence. On success it sets the tranquility flag and the
     * melancholy keys and removes the tragic keys.
     */
    public static boolean grantMelancholy(ServerPlayer player, boolean startCredits) {
        if (player == null) {
            return false;
        }
        AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
        if (data.hasPlayerDeathRecorded() || data.isTragicEndingStarted() || data.isTragicEndingCompleted()
                || PlayerPersistedData.getBoolean(player, "smiley_tragic_ending_completed")
                || PlayerPersistedData.getBoolean(player, "smiley_tragic_ending_fixed_seen")) {
            return false;
        }
        data.setPlayerDeathRecorded(false);
        data.setTragicEndingStarted(false);
        data.setTragicEndingCompleted(false);
        data.setTranquilityEndingCompleted(true);
        markMelancholy(player, true);
        clearTragic(player);
        awardAdvancement(player, MELANCHOLY_ADVANCEMENT_ID);
        // With startCredits false the ending is recorded and awarded, but no sequence is
        // registered and no damage immunity starts.
        if (startCredits) {
            startSequence(player, formatPlayTime(player.m_284548_()));
        }
        return true;
    }

    /**
     * Clears the world flag and both player keys and stops any running sequence. It does not
     * change the advancement that was already awarded.
     */
    public static void revokeMelancholy(ServerPlayer player) {
        if (player == null) {
            return;
        }
        AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
        data.setTranquilityEndingCompleted(false);
        PlayerPersistedData.remove(player, "smiley_tranquility_ending_completed");
        PlayerPersistedData.remove(player, "smiley_melancholy_ending_completed");
        ACTIVE.remove(player.m_20148_());
    }


    public static void awardTragicAdvancement(ServerPlayer player) {
        awardAdvancement(player, TRAGIC_ADVANCEMENT_ID);
    }

    /**
     * Sets every tragic world flag and player key, which makes later grantMelancholy calls return
     * false, and clearMelancholy also stops any running credits.
     */
    public static void grantTragic(ServerPlayer player) {
        if (player == null) {
            return;
        }
        AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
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

    /**
     * Clearing these flags and keys lets grantMelancholy succeed again; the tragic advancement
     * stays awarded.
     */
    public static void revokeTragic(ServerPlayer player) {
        if (player == null) {
            return;
        }
        AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
        data.setTragicEndingStarted(false);
        data.setTragicEndingCompleted(false);
        data.setPlayerDeathRecorded(false);
        clearTragic(player);
    }

    /**
     * Removing the entry stops further sequence steps and ends the damage immunity.
     */
    public static void finishCredits(ServerPlayer player) {
        if (player != null) {
            ACTIVE.remove(player.m_20148_());
        }
    }

    public static boolean isCreditsActive(ServerPlayer player) {
        return player != null && ACTIVE.containsKey(player.m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts only once per tick, at END, and only for server-side players.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || event.player.m_9236_().f_46443_) {
            return;
        }
        CreditsState state = ACTIVE.get(player.m_20148_());
        if (state == null) {
            return;
        }
        // Elapsed time stays negative during the start delay, so nothing is shown. Example:
        // registered at tick 1000, so startTick is 1200; at tick 1240 elapsed is 40 and the voice
        // line plays.
        long elapsed = player.m_284548_().m_46467_() - state.startTick;
        if (elapsed < 0L) {
            return;
        }
        // Each step is guarded by its own flag, so it fires once. The steps are independent
        // thresholds, so after skipped ticks several can fire in one tick, in this order.
        if (!state.titleShown) {
            player.m_5661_(Component.m_237113_("Melancholy Ending"), true);
            state.titleShown = true;
        }
        if (!state.voicePlayed && elapsed >= VOICE_DELAY_TICKS) {
            player.m_5661_(Component.m_237113_("[YOU]: \'They finally arrived..") , true);
            // When no SoundEvent is found for the id, the id is sent to this player's client in a
            // LocalSoundPacket instead.
            SoundEvent sound = SmileyExpansionContent.sound(ArachnoseekerAddon.PLAYER_VOICELINES1_ID);
            if (sound != null) {
                player.m_6330_(sound, SoundSource.PLAYERS, 1.0F, 1.0F);
            } else {
                SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new LocalSoundPacket(ArachnoseekerAddon.PLAYER_VOICELINES1_ID, 1.0F, 1.0F));
            }
            state.voicePlayed = true;
        }
        if (!state.playTimeShown && elapsed >= PLAYTIME_DELAY_TICKS) {
            player.m_5661_(Component.m_237113_(state.playTime), true);
            state.playTimeShown = true;
        }
        // The entry stays in ACTIVE after the screen packet is sent, so immunity lasts until
        // finishCredits or logout.
        if (!state.screenOpened && elapsed >= CREDITS_SCREEN_DELAY_TICKS) {
            SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MelancholyEndingPacket(state.playTime));
            state.screenOpened = true;
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // Cancels every attack on the player while their credits run.
        if (event.getEntity() instanceof ServerPlayer player && isCreditsActive(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Also zeroes the amount, so damage that reaches this stage does nothing.
        if (event.getEntity() instanceof ServerPlayer player && isCreditsActive(player)) {
            event.setCanceled(true);
            event.setAmount(0.0F);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ACTIVE.remove(player.m_20148_());
        }
    }

    /**
     * put replaces any existing entry, so calling this again restarts the sequence from the
     * beginning.
     */
    private static void startSequence(ServerPlayer player, String playTime) {
        ACTIVE.put(player.m_20148_(), new CreditsState(player.m_284548_().m_46467_() + SEQUENCE_START_DELAY_TICKS, playTime));
    }

    /**
     * Both key names are always written together with the same value.
     */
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

    /**
     * Measures the level's game time, not how long this player has played. Example: 74,520 ticks
     * is 3,726 s, giving 01:02:06. Hours are not capped and can exceed two digits.
     */
    private static String formatPlayTime(ServerLevel level) {
        long seconds = Math.max(0L, level.m_46467_() / 20L);
        long hours = seconds / 3600L;
        long minutes = seconds % 3600L / 60L;
        long remaining = seconds % 60L;
        return String.format("%02d:%02d:%02d", hours, minutes, remaining);
    }

    /**
     * Returns without effect when the server or the advancement id is missing. Otherwise it grants
     * each criterion listed by the player's progress object, which completes the advancement.
     */
    private static void awardAdvancement(ServerPlayer player, ResourceLocation advancementId) {
        if (player == null || player.m_20194_() == null) {
            return;
        }
        Advancement advancement = player.m_20194_().m_129889_().m_136041_(advancementId);
        if (advancement == null) {
            return;
        }
        AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
        for (String criterion : progress.m_8219_()) {
            player.m_8960_().m_135988_(advancement, criterion);
        }
    }

    /**
     * The start tick and text are fixed when the sequence is registered; the four flags record
     * which steps have already fired.
     */
    private static final class CreditsState {
        private final long startTick;
        private final String playTime;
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
