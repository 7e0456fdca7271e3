/*
 * Runs the server side of Smiley gamemode selection from Forge events. A player logging in with no
 * stored mode gets a delayed task that starts one shared timed vote and opens the selection screen
 * for everyone online. castVote adds ballots, and each tick on the level from server.m_129783_()
 * resyncs the vote or, once it ends, hands the winner to setGamemode. setGamemode stores the mode,
 * ends the vote, informs all clients and, on a first or changed selection, starts Close2 with its
 * scheduled music stops and movement release.
 */
package net.mcreator.smiley.injected;

import java.lang.reflect.Method;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.init.PlayerCinematicEvents;
import net.mcreator.smiley.init.SmileyExpansionGameplayEvents;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyGamemodeHooks {
    /**
     * 100 ticks is 5 seconds at the 20 ticks per second this code uses for its second counts.
     */
    private static final int OPEN_SELECTION_DELAY_TICKS = 100;
    /**
     * A vote lasts 300 ticks, shown to clients as 15 seconds.
     */
    private static final int VOTE_DURATION_TICKS = 300;
    /**
     * 16,800 ticks is 840 seconds, the 14 minutes the description text names.
     */
    private static final long SMILING_END_HELLO_DELAY_TICKS = 16_800L;
    /**
     * Track names under the smiley namespace that stopClose2PassiveMusic silences during Close2.
     */
    private static final String[] CLOSE2_MUTED_MUSIC = {
        "passive_music_3",
        "random_music_peaceful",
        "passive_music2",
        "passive_music4",
        "passive_music5",
        "passive_music6",
        "randommusic1",
        "random_music1"
    };
    /**
     * The one vote shared by all players, null when none is running. Being static, it would
     * outlive a world if onServerStopped did not clear it.
     */
    private static VoteSession activeVote;

    private SmileyGamemodeHooks() {
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        activeVote = null;
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Syncing comes first so the client learns the stored mode even when no selection is
        // scheduled.
        syncPlayer(player);
        SmileyGamemodeData data = SmileyGamemodeData.get(player.m_284548_());
        if (!data.hasSelectedMode()) {
            scheduleOpenSelection(player, OPEN_SELECTION_DELAY_TICKS);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncPlayer(player);
        }
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncPlayer(player);
        }
    }

    /**
     * Only the END phase on the level from server.m_129783_() does work, so vote and hello
     * handling run once per server tick rather than once per loaded level.
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }

        MinecraftServer server = level.m_7654_();
        if (server == null || level != server.m_129783_()) {
            return;
        }

        processVote(server);
        handleSmilingEndHello(level);
        // In NIGHTMARE, every 20 ticks the time is pinned to tick 18000 of the current 24000-tick
        // day: at 50000, 50000 / 24000 = 2, so the time becomes 2 * 24000 + 18000 = 66000.
        if (getGamemode(level) == SmileyGamemode.NIGHTMARE && level.m_46472_() == Level.f_46428_ && level.m_46467_() % 20L == 0L) {
            long currentNightDay = Math.max(0L, level.m_46467_() / 24000L);
            level.m_8615_(currentNightDay * 24000L + 18000L);
        }
    }

    /**
     * Reports STORY when nothing is stored, without saving it.
     */
    public static SmileyGamemode getGamemode(ServerLevel level) {
        SmileyGamemodeData data = SmileyGamemodeData.get(level);
        return data.hasSelectedMode() ? data.getSelectedMode() : SmileyGamemode.STORY;
    }

    public static boolean hasSelectedGamemode(ServerLevel level) {
        return SmileyGamemodeData.get(level).hasSelectedMode();
    }

    /**
     * Ignored once a mode is stored. Otherwise it starts a vote if none is running, records or
     * replaces this player's choice under their UUID, and pushes the new counts to everyone.
     */
    public static void castVote(ServerPlayer player, SmileyGamemode gamemode) {
        if (player == null || gamemode == null || player.m_20194_() == null) {
            return;
        }

        ServerLevel level = player.m_284548_();
        if (SmileyGamemodeData.get(level).hasSelectedMode()) {
            return;
        }

        startVoteIfNeeded(player.m_20194_());
        if (activeVote == null) {
            return;
        }

        activeVote.votes.put(player.m_20148_(), gamemode);
        player.m_5661_(Component.m_237113_("Vote cast: " + gamemode.displayName()), true);
        syncVoteAll(player.m_20194_());
    }

    public static void setGamemode(ServerLevel level, ServerPlayer sourcePlayer, SmileyGamemode gamemode, boolean runClose2) {
        if (level == null || gamemode == null) {
            return;
        }

        SmileyGamemodeData data = SmileyGamemodeData.get(level);
        boolean alreadySelected = data.hasSelectedMode();
        SmileyGamemode previousMode = data.getSelectedMode();
        // Close2 runs only when requested and the mode is new, either the first selection or a
        // change; setting the same mode again skips it.
        boolean shouldRunClose2 = runClose2 && (!alreadySelected || previousMode != gamemode);
        data.setSelectedMode(gamemode);
        // Any running vote ends here, whether the mode came from the vote or another caller, and
        // every client is told it is over.
        clearVote(level.m_7654_());
        syncAll(level.m_7654_(), gamemode);

        MinecraftServer server = level.m_7654_();
        if (server != null) {
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                announceSelectedMode(player, gamemode);
                if (shouldRunClose2) {
                    markClose2Active(player);
                    invokeClose2(player);
                    scheduleClose2PassiveMusicStops(player);
                    scheduleClose2MovementRelease(player);
                    SmileyExpansionGameplayEvents.schedulePostClose2Startup(player);
                }
            }
        } else if (sourcePlayer != null) {
            // With no server, only the source player, if one was given, gets the announcement and
            // the Close2 steps.
            announceSelectedMode(sourcePlayer, gamemode);
            if (shouldRunClose2) {
                markClose2Active(sourcePlayer);
                invokeClose2(sourcePlayer);
                scheduleClose2PassiveMusicStops(sourcePlayer);
                scheduleClose2MovementRelease(sourcePlayer);
                SmileyExpansionGameplayEvents.schedulePostClose2Startup(sourcePlayer);
            }
        }
    }

    private static void handleSmilingEndHello(ServerLevel level) {
        if (!SmileyGamemodeData.get(level).hasSelectedMode()) {
            return;
        }

        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        long now = level.m_46467_();

        long helloTick = data.getSmilingEndHelloTick();
        if (helloTick <= 0L) {
            data.setSmilingEndHelloTick(now + SMILING_END_HELLO_DELAY_TICKS);
            return;
        }

        if (now < helloTick || level.m_6907_().isEmpty()) {
            return;
        }

        for (ServerPlayer player : level.m_6907_()) {
            SmilingEndSystem.sendScriptedChatLine(player, "H3|_|_0 TH3R3");
        }
        data.setSmilingEndHelloShown(true);
        data.setSmilingEndHelloTick(now + SMILING_END_HELLO_DELAY_TICKS);
    }

    public static String describeSmilingEndHello(ServerLevel level) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        if (!SmileyGamemodeData.get(level).hasSelectedMode()) {
            return "Smiling End hello repeats every 14m after selecting a Smiley gamemode.";
        }
        long helloTick = data.getSmilingEndHelloTick();

        // With no tick stored yet, reports the full delay that handleSmilingEndHello sets on its
        // first run.
        long remainingTicks = helloTick <= 0L
            ? SMILING_END_HELLO_DELAY_TICKS
            : Math.max(0L, helloTick - level.m_46467_());
        return "Next Smiling End hello chat in " + formatDurationTicks(remainingTicks) + ".";
    }

    /**
     * Makes the next hello due 20 ticks from now, though handleSmilingEndHello still acts only
     * after a mode is chosen.
     */
    public static void prepareSmilingEndHello(ServerLevel level) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        data.setSmilingEndHelloShown(false);
        data.setSmilingEndHelloTick(level.m_46467_() + 20L);
    }

    public static void syncPlayer(ServerPlayer player) {
        SmileyGamemodeData data = SmileyGamemodeData.get(player.m_284548_());
        InjectedNetwork.syncSmileyGamemode(player, data.getSelectedMode(), data.hasSelectedMode());
        syncVote(player);
    }

    /**
     * Sends the given mode as selected to every player but leaves the vote state alone.
     */
    public static void syncAll(MinecraftServer server, SmileyGamemode gamemode) {
        if (server == null) {
            return;
        }

        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            InjectedNetwork.syncSmileyGamemode(player, gamemode, true);
        }
    }

    private static void startVoteIfNeeded(MinecraftServer server) {
        if (server == null || server.m_129783_() == null || activeVote != null) {
            return;
        }

        // The end time is absolute game time on the level from server.m_129783_(); the screen
        // opens only for players online right now.
        activeVote = new VoteSession(server.m_129783_().m_46467_() + VOTE_DURATION_TICKS);
        syncVoteAll(server);

        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            InjectedNetwork.openGamemodeSelection(player);
        }
    }

    /**
     * Retries every 40 ticks until WorldStartupGuard reports both world and player ready, and
     * stops when player.m_6084_() is false.
     */
    private static void scheduleOpenSelection(ServerPlayer player, int delayTicks) {
        if (player == null || player.m_20194_() == null) {
            return;
        }

        InjectedServerScheduler.schedule(player.m_20194_(), delayTicks, () -> {
            if (!player.m_6084_()) {
                return;
            }

            ServerLevel level = player.m_284548_();
            if (!WorldStartupGuard.isWorldReady(level) || !WorldStartupGuard.isPlayerReady(player)) {
                scheduleOpenSelection(player, 40);
                return;
            }

            if (SmileyGamemodeData.get(level).hasSelectedMode()) {
                syncPlayer(player);
                return;
            }

            // A vote started by this task already opened the screen for everyone, so only a player
            // joining a running vote needs it opened here.
            boolean voteAlreadyOpen = activeVote != null;
            startVoteIfNeeded(player.m_20194_());
            syncVote(player);
            if (voteAlreadyOpen && activeVote != null) {
                InjectedNetwork.openGamemodeSelection(player);
            }
        });
    }

    private static void processVote(MinecraftServer server) {
        if (server == null || server.m_129783_() == null || activeVote == null) {
            return;
        }

        long gameTime = server.m_129783_().m_46467_();
        // Resyncs every 20 ticks so clients see the seconds count down; finalizing stores a mode,
        // which clears the vote.
        if (gameTime >= activeVote.endGameTime) {
            finalizeVote(server);
        } else if (gameTime % 20L == 0L) {
            syncVoteAll(server);
        }
    }

    private static void finalizeVote(MinecraftServer server) {
        if (server == null || server.m_129783_() == null || activeVote == null) {
            return;
        }

        SmileyGamemode winner = activeVote.pickWinner();
        ServerPlayer announcer = server.m_6846_().m_11314_().isEmpty() ? null : server.m_6846_().m_11314_().get(0);
        setGamemode(server.m_129783_(), announcer, winner, true);
    }

    private static void clearVote(MinecraftServer server) {
        activeVote = null;
        if (server != null) {
            syncVoteAll(server);
        }
    }

    /**
     * Counts whole seconds and drops leftover ticks: 16,800 gives "14m 0s" and 590 gives "29s".
     */
    private static String formatDurationTicks(long ticks) {
        long totalSeconds = Math.max(0L, ticks) / 20L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        if (minutes <= 0L) {
            return seconds + "s";
        }
        return minutes + "m " + seconds + "s";
    }

    private static void syncVoteAll(MinecraftServer server) {
        if (server == null) {
            return;
        }

        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            syncVote(player);
        }
    }

    private static void syncVote(ServerPlayer player) {
        if (player == null || player.m_20194_() == null) {
            return;
        }

        MinecraftServer server = player.m_20194_();
        if (activeVote == null || server.m_129783_() == null) {
            // With no vote, the client gets zero counts, no time and no own vote.
            InjectedNetwork.syncSmileyGamemodeVote(player, false, 0, new int[SmileyGamemode.values().length], null);
            return;
        }

        long remainingTicks = Math.max(0L, activeVote.endGameTime - server.m_129783_().m_46467_());
        // Rounds up so a partial second still shows: 290 ticks gives 15.
        int remainingSeconds = (int) Math.ceil(remainingTicks / 20.0);
        InjectedNetwork.syncSmileyGamemodeVote(player, true, remainingSeconds, activeVote.voteCounts(), activeVote.votes.get(player.m_20148_()));
    }

    private static void announceSelectedMode(ServerPlayer player, SmileyGamemode gamemode) {
        player.m_5661_(Component.m_237113_("Smiley gamemode: " + gamemode.displayName()), true);
    }

    private static void invokeClose2(ServerPlayer player) {
        try {
            Class<?> procedureClass = Class.forName("net.mcreator.smiley.procedures.Close2Procedure");
            Method execute = procedureClass.getMethod("execute", Class.forName("net.minecraft.world.level.LevelAccessor"), double.class, double.class, double.class, Class.forName("net.minecraft.world.entity.Entity"));
            execute.invoke(null, player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
        } catch (Throwable ignored) {
            // The Close2 procedure is optional; failures are ignored.
        }
    }

    private static void markClose2Active(ServerPlayer player) {
        // Stores the tick 5,260 ahead as the end of Close2 in the player's persisted data; the
        // music stops and movement release use the same span.
        PlayerPersistedData.putLong(player, "smiley_close2_active_until", player.m_284548_().m_46467_() + 5_260L);
    }

    private static void scheduleClose2PassiveMusicStops(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }

        UUID playerId = player.m_20148_();
        // Schedules a stop every 10 ticks from 0 to 2,600, then every 40 ticks up to 5,240, 327
        // tasks in all. Each looks the player up by UUID, so a player who has left is skipped.
        for (int delay = 0; delay <= 5_260; delay += delay < 2_600 ? 10 : 40) {
            InjectedServerScheduler.schedule(server, delay, () -> stopClose2PassiveMusic(server, playerId));
        }
    }

    private static void stopClose2PassiveMusic(MinecraftServer server, UUID playerId) {
        ServerPlayer current = server.m_6846_().m_11259_(playerId);
        if (current == null) {
            return;
        }

        String name = current.m_36316_().getName();
        for (String track : CLOSE2_MUTED_MUSIC) {
            // Runs one stopsound command per listed track, with a source built from
            // server.m_129893_().
            server.m_129892_().m_230957_(server.m_129893_().m_81325_(4).m_81324_(),
                "stopsound " + name + " music smiley:" + track);
        }
    }

    private static void scheduleClose2MovementRelease(ServerPlayer player) {
        final MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }

        final UUID playerId = player.m_20148_();
        final int close2End = 5_260;
        // Three tries: at the end of Close2, then 20 and 60 ticks later. Each is skipped while the
        // player is missing, m_6084_ is false or PlayerCinematicEvents reports a lock.
        final int[] releaseTicks = new int[] {close2End, close2End + 20, close2End + 60};

        for (final int delay : releaseTicks) {
            InjectedServerScheduler.schedule(server, delay, () -> {
                ServerPlayer current = server.m_6846_().m_11259_(playerId);
                if (current == null || !current.m_6084_() || PlayerCinematicEvents.isLocked(current)) {
                    return;
                }
                current.m_21195_(MobEffects.f_19597_);
                current.m_21195_(MobEffects.f_19599_);
            });
        }
    }

    /**
     * One vote round: an absolute end time and each voter's latest choice, keyed by UUID.
     */
    private static final class VoteSession {
        private final long endGameTime;
        private final Map<UUID, SmileyGamemode> votes = new HashMap<>();

        private VoteSession(long endGameTime) {
            this.endGameTime = endGameTime;
        }

        /**
         * Counts start at zero for every mode, so modes without votes still appear; the result is
         * indexed by ordinal, as the client expects.
         */
        private int[] voteCounts() {
            EnumMap<SmileyGamemode, Integer> counts = new EnumMap<>(SmileyGamemode.class);
            for (SmileyGamemode gamemode : SmileyGamemode.values()) {
                counts.put(gamemode, 0);
            }
            for (SmileyGamemode gamemode : votes.values()) {
                counts.put(gamemode, counts.get(gamemode) + 1);
            }

            int[] result = new int[SmileyGamemode.values().length];
            for (SmileyGamemode gamemode : SmileyGamemode.values()) {
                result[gamemode.ordinal()] = counts.get(gamemode);
            }
            return result;
        }

        /**
         * The strict > keeps the earliest enum constant on a tie, and since bestVotes starts at
         * -1, a vote with no ballots goes to the first constant.
         */
        private SmileyGamemode pickWinner() {
            int[] counts = voteCounts();
            SmileyGamemode winner = SmileyGamemode.STORY;
            int bestVotes = -1;

            for (SmileyGamemode gamemode : SmileyGamemode.values()) {
                int voteCount = counts[gamemode.ordinal()];
                if (voteCount > bestVotes) {
                    bestVotes = voteCount;
                    winner = gamemode;
                }
            }
            return winner;
        }
    }
}
