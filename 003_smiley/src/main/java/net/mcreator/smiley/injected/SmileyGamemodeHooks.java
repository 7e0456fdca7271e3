/*
 * Runs a world-wide gamemode choice as a timed player vote, keeps clients in sync with it, and
 * drives per-tick effects that depend on the chosen mode. Players joining a world with no stored
 * mode get a delayed prompt that starts a shared VoteSession held in a static field. castVote
 * records ballots, onLevelTick pushes countdown updates and finalizes the vote when its end time
 * passes, and setGamemode stores the winner, clears the vote and announces it. Login, respawn and
 * dimension changes resend the stored mode and vote state. The same tick also repeats a scripted
 * chat line after a mode is chosen and, in NIGHTMARE, keeps one dimension's time pinned.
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
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyGamemodeHooks {
	private static final int OPEN_SELECTION_DELAY_TICKS = 20 * 5;
	private static final int VOTE_DURATION_TICKS = 20 * 15;
	/**
	 * 20 * 60 * 14 = 16800 ticks; formatDurationTicks renders this as "14m 0s".
	 */
	private static final long SMILING_END_HELLO_DELAY_TICKS = 20L * 60L * 14L;
	private static final String[] CLOSE2_MUTED_MUSIC = {
		"passive_music_3",
		"random_music_peaceful",
		"passive_music2",
		"passive_music4",
		"passive_music5",
		"passive_music6",
		"randommusic1",
		"random_music1"};
	/**
	 * The single vote shared by every player; null means no vote is running. Static fields outlive
	 * a server within the same JVM, which is why onServerStopping resets it.
	 */
	private static VoteSession activeVote;

	private SmileyGamemodeHooks() {
	}

	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			syncPlayer(player);
			SmileyGamemodeData data = SmileyGamemodeData.get(player.m_284548_());
			// Only players in a world without a stored mode are prompted, five seconds after
			// joining.
			if (!data.hasSelectedMode()) {
				scheduleOpenSelection(player, OPEN_SELECTION_DELAY_TICKS);
			}
		}
	}

	@SubscribeEvent
	public static void onServerStopping(ServerStoppingEvent event) {
		activeVote = null;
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

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
			return;
		}

		MinecraftServer server = level.m_7654_();
		// Only the level returned by m_129783_ passes, so vote processing and the hello timer
		// advance once per server tick rather than once per loaded level.
		if (server == null || level != server.m_129783_()) {
			return;
		}

		processVote(server);
		handleSmilingEndHello(level);

		if (getGamemode(level) == SmileyGamemode.NIGHTMARE
				&& level.m_46472_() == Level.f_46428_
				&& level.m_46467_() % 20L == 0L) {
			// Snaps to 18000 ticks into the current 24000-tick day, e.g. time 50000 gives day 2
			// and a new time of 66000; repeating this every 20 ticks keeps the time held there.
			long currentNightDay = Math.max(0L, level.m_46467_() / 24000L);
			level.m_8615_((currentNightDay * 24000L) + 18000L);
		}
	}

	public static SmileyGamemode getGamemode(ServerLevel level) {
		SmileyGamemodeData data = SmileyGamemodeData.get(level);
		// Without a stored selection STORY is reported, even though the stored value may differ.
		return data.hasSelectedMode() ? data.getSelectedMode() : SmileyGamemode.STORY;
	}

	public static boolean hasSelectedGamemode(ServerLevel level) {
		return SmileyGamemodeData.get(level).hasSelectedMode();
	}

	public static void castVote(ServerPlayer player, SmileyGamemode gamemode) {
		if (player == null || gamemode == null || player.m_20194_() == null) {
			return;
		}

		ServerLevel level = player.m_284548_();
		// Votes are ignored once a mode has been stored.
		if (SmileyGamemodeData.get(level).hasSelectedMode()) {
			return;
		}

		startVoteIfNeeded(player.m_20194_());
		if (activeVote == null) {
			return;
		}

		// Keyed by player UUID, so a second vote from the same player replaces the first.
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
		boolean shouldRunClose2 = false && (!alreadySelected || previousMode != gamemode);
		data.setSelectedMode(gamemode);
		// Clearing before the announcements means the following vote sync sends the inactive
		// state, which lets clients drop the vote display.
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

		// With nobody in the level the line stays due and is sent on the first tick someone is
		// present.
		if (now < helloTick || level.m_6907_().isEmpty()) {
			return;
		}

		for (ServerPlayer player : level.m_6907_()) {
			SmilingEndSystem.sendScriptedChatLine(player, "H3|_|_0 TH3R3");
		}

		data.setSmilingEndHelloShown(true);
		// Re-arming from the current time makes the line repeat every 14 minutes rather than fire
		// once.
		data.setSmilingEndHelloTick(now + SMILING_END_HELLO_DELAY_TICKS);
	}

	public static String describeSmilingEndHello(ServerLevel level) {
		AgentPeterWorldData data = AgentPeterWorldData.get(level);
		if (!SmileyGamemodeData.get(level).hasSelectedMode()) {
			return "Smiling End hello repeats every 14m after selecting a Smiley gamemode.";
		}
		long helloTick = data.getSmilingEndHelloTick();
		// An unarmed timer is reported as the full delay; an overdue one is clamped to 0s.
		long remainingTicks = helloTick <= 0L ? SMILING_END_HELLO_DELAY_TICKS : Math.max(0L, helloTick - level.m_46467_());
		return "Next Smiling End hello chat in " + formatDurationTicks(remainingTicks) + ".";
	}

	public static void prepareSmilingEndHello(ServerLevel level) {
		AgentPeterWorldData data = AgentPeterWorldData.get(level);
		data.setSmilingEndHelloShown(false);
		// Arming 20 ticks ahead makes the hello fire about a second later, provided a mode is
		// already selected.
		data.setSmilingEndHelloTick(level.m_46467_() + 20L);
	}

	public static void syncPlayer(ServerPlayer player) {
		SmileyGamemodeData data = SmileyGamemodeData.get(player.m_284548_());
		InjectedNetwork.syncSmileyGamemode(player, data.getSelectedMode(), data.hasSelectedMode());
		syncVote(player);
	}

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

		// The end time is absolute, taken from the same level's clock that processVote compares
		// against.
		activeVote = new VoteSession(server.m_129783_().m_46467_() + VOTE_DURATION_TICKS);
		syncVoteAll(server);
		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			// Every online player gets the selection screen when a vote starts, not only the one
			// who triggered it.
			InjectedNetwork.openGamemodeSelection(player);
		}
	}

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
				// Retries every 40 ticks until both the world and the player report ready, so the
				// prompt never opens during startup.
				scheduleOpenSelection(player, 40);
				return;
			}

			if (SmileyGamemodeData.get(level).hasSelectedMode()) {
				syncPlayer(player);
				return;
			}

			boolean voteAlreadyOpen = activeVote != null;
			startVoteIfNeeded(player.m_20194_());
			syncVote(player);
			// If this call started the vote, startVoteIfNeeded has already opened the screen for
			// everyone; it is opened here only when joining a vote already running.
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
		if (gameTime >= activeVote.endGameTime) {
			finalizeVote(server);
			return;
		}

		// Countdown updates go out once per 20 ticks to limit network traffic; the final sync
		// happens through setGamemode.
		if (gameTime % 20L == 0L) {
			syncVoteAll(server);
		}
	}

	private static void finalizeVote(MinecraftServer server) {
		if (server == null || server.m_129783_() == null || activeVote == null) {
			return;
		}

		SmileyGamemode winner = activeVote.pickWinner();
		// The first listed player, or null on an empty server; it is used only when setGamemode
		// has no server.
		ServerPlayer announcer = server.m_6846_().m_11314_().isEmpty() ? null : server.m_6846_().m_11314_().get(0);
		// A winner is applied even if nobody voted, via pickWinner's tie rule.
		setGamemode(server.m_129783_(), announcer, winner, true);
	}

	private static void clearVote(MinecraftServer server) {
		activeVote = null;
		if (server != null) {
			syncVoteAll(server);
		}
	}

	private static String formatDurationTicks(long ticks) {
		// Ticks become whole seconds, rounded down, e.g. 1230 ticks gives 61 seconds and "1m 1s",
		// while 19 ticks gives "0s".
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
			// The inactive state still sends a zeroed count array sized to the enum, so clients
			// always receive one slot per mode.
			InjectedNetwork.syncSmileyGamemodeVote(player, false, 0, new int[SmileyGamemode.values().length], null);
			return;
		}

		long remainingTicks = Math.max(0L, activeVote.endGameTime - server.m_129783_().m_46467_());
		// Rounds up so a partial second still shows, e.g. 21 ticks remaining gives 1.05 and
		// displays 2.
		int remainingSeconds = (int) Math.ceil(remainingTicks / 20.0D);
		InjectedNetwork.syncSmileyGamemodeVote(player, true, remainingSeconds, activeVote.voteCounts(),
				activeVote.votes.get(player.m_20148_()));
	}

	private static void announceSelectedMode(ServerPlayer player, SmileyGamemode gamemode) {
		player.m_5661_(Component.m_237113_("Smiley gamemode: " + gamemode.displayName()), true);
	}

	private static void invokeClose2(ServerPlayer player) {
		try {
			// Looked up by name and called through reflection; any failure while loading or
			// invoking is caught and ignored, leaving the player untouched.
			Class<?> procedureClass = Class.forName("net.mcreator.smiley.procedures.Close2Procedure");
			Method execute = procedureClass.getMethod("execute",
					Class.forName("net.minecraft.world.level.LevelAccessor"),
					double.class,
					double.class,
					double.class,
					Class.forName("net.minecraft.world.entity.Entity"));
			execute.invoke(null, player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
		} catch (Throwable ignored) {
		}
	}

	private static void markClose2Active(ServerPlayer player) {
		PlayerPersistedData.putLong(player, "smiley_close2_active_until",
				player.m_284548_().m_46467_() + 5260L); // 263 seconds
	}

	private static void scheduleClose2PassiveMusicStops(ServerPlayer player) {
		MinecraftServer server = player.m_20194_();
		if (server == null) {
			return;
		}

		UUID playerId = player.m_20148_();
		// Delays step by 10 ticks up to 2600, then by 40 ticks up to 5240, queuing 327 stops in
		// total across the 5260-tick window.
		for (int delay = 0; delay <= 5260; delay += delay < 2600 ? 10 : 40) {
			InjectedServerScheduler.schedule(server, delay, () -> stopClose2PassiveMusic(server, playerId));
		}
	}

	private static void stopClose2PassiveMusic(MinecraftServer server, UUID playerId) {
		// Resolved by UUID at run time, so a player who has left is skipped and a reconnected
		// player is matched again.
		ServerPlayer current = server.m_6846_().m_11259_(playerId);
		if (current == null) {
			return;
		}

		String name = current.m_36316_().getName();
		for (String track : CLOSE2_MUTED_MUSIC) {
			// Each track is stopped through a stopsound command run from the server's command
			// source with permission level 4.
			server.m_129892_().m_230957_(server.m_129893_().m_81325_(4).m_81324_(),
					"stopsound " + name + " music smiley:" + track);
		}
	}

	private static void scheduleClose2MovementRelease(ServerPlayer player) {
		MinecraftServer server = player.m_20194_();
		if (server == null) {
			return;
		}

		UUID playerId = player.m_20148_();
		int close2End = 5260;
		// Three attempts, at the end of the 5260-tick window and 20 and 60 ticks after it, so a
		// later attempt still applies if an earlier one was skipped.
		int[] releaseTicks = {close2End, close2End + 20, close2End + 60};
		for (int delay : releaseTicks) {
			InjectedServerScheduler.schedule(server, delay, () -> {
				ServerPlayer current = server.m_6846_().m_11259_(playerId);
				// Effects are left alone while the player is dead or locked by a cinematic.
				if (current == null || !current.m_6084_() || PlayerCinematicEvents.isLocked(current)) {
					return;
				}
				current.m_21195_(MobEffects.f_19597_);
				current.m_21195_(MobEffects.f_19599_);
			});
		}
	}

	private static final class VoteSession {
		private final long endGameTime;
		/**
		 * At most one entry per player; a later vote overwrites it.
		 */
		private final Map<UUID, SmileyGamemode> votes = new HashMap<>();

		private VoteSession(long endGameTime) {
			this.endGameTime = endGameTime;
		}

		private int[] voteCounts() {
			// Every mode starts at zero so modes with no votes still get a slot, and the result
			// array is indexed by ordinal.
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

		private SmileyGamemode pickWinner() {
			int[] counts = voteCounts();
			SmileyGamemode winner = SmileyGamemode.STORY;
			// Starting below zero guarantees the first mode is taken even when all counts are 0.
			// The strict greater-than keeps the earliest-declared mode on ties, e.g. counts 2, 2,
			// 1 pick the first mode.
			int bestVotes = -1;
			for (SmileyGamemode gamemode : SmileyGamemode.values()) {
				int voteCount = counts[gamemode.ordinal()];
				if (voteCount > bestVotes) {
					winner = gamemode;
					bestVotes = voteCount;
				}
			}
			return winner;
		}
	}
}
