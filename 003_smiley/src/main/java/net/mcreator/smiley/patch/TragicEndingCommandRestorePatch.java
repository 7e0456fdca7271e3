/*
 * Registers the commands ending and endings, each with several aliases, and every alias forces the
 * Tragic Ending for all online players. startAll first refuses if any player already has the
 * Melancholy Ending. It then resets world and per-player ending flags through prepareTragic and
 * asks PlayerCinematicEvents to start the cinematic for each eligible player. Ending flags are
 * kept both directly in the player's persistent data and in a nested PlayerPersisted compound, so
 * every reset touches both copies. Players whose start succeeds get day-7 flags that
 * TragicRespawnPatch reads.
 */
package net.mcreator.smiley.patch;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.mcreator.smiley.init.PlayerCinematicEvents;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.advancements.Advancement;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class TragicEndingCommandRestorePatch {
	private static final String PERSISTED = "PlayerPersisted";
	private static final String BASE_TRAGIC_ENDING = "smiley_tragic_ending";
	private static final String TRAGIC_DEATH_PENDING = "smiley_tragic_death_pending";
	private static final String TRAGIC_PENDING_TICK = "smiley_tragic_ending_pending_tick";
	private static final String TRAGIC_SEEN = "smiley_tragic_ending_seen";
	private static final String TRAGIC_COMPLETED = "smiley_tragic_ending_completed";
	private static final String TRAGIC_FIXED_SEEN = "smiley_tragic_ending_fixed_seen";
	private static final String DAY7_TRAGIC_CHECKED = "smiley_v21_day7_tragic_checked";
	private static final String SURVIVAL_DIRTY = "smiley_global_survival_dirty";
	/**
	 * Flags of other endings that are removed before a forced Tragic Ending, in both the live and
	 * the PlayerPersisted copy.
	 */
	private static final String[] CONFLICT_KEYS = new String[] {
			"smiley_tranquility_ending_completed",
			"smiley_melancholy_ending_completed",
			"smiley_butterfly_ending_completed",
			"smiley_parasite_ending_completed",
			"smiley_moth_ending_completed",
			"smiley_moth_eligible_after_melancholy",
			"smiley_melancholy_command_helicopter",
			"smiley_helicopter_ending_seen"
	};

	private TragicEndingCommandRestorePatch() {
	}

	/**
	 * LOWEST priority makes this listener run after the higher-priority listeners on the same
	 * registration event.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		event.getDispatcher().register(root("ending"));
		event.getDispatcher().register(root("endings"));
	}

	private static LiteralArgumentBuilder<CommandSourceStack> root(String name) {
		// Only the sub-paths have executes: tragic, tragic ending, tragic_ending, start tragic,
		// start tragic ending and start tragic_ending. Each of them runs startAll, so the root
		// alone is not a complete command. Every path requires m_6761_(4).
		return Commands.m_82127_(name)
				.requires(stack -> stack.m_6761_(4))
				.then(Commands.m_82127_("tragic")
						.executes(context -> startAll(context.getSource()))
						.then(Commands.m_82127_("ending").executes(context -> startAll(context.getSource()))))
				.then(Commands.m_82127_("tragic_ending").executes(context -> startAll(context.getSource())))
				.then(Commands.m_82127_("start")
						.then(Commands.m_82127_("tragic")
								.executes(context -> startAll(context.getSource()))
								.then(Commands.m_82127_("ending").executes(context -> startAll(context.getSource()))))
						.then(Commands.m_82127_("tragic_ending").executes(context -> startAll(context.getSource()))));
	}

	private static int startAll(CommandSourceStack stack) {
		MinecraftServer server = stack.m_81377_();
		if (server == null) {
			return 0;
		}
		// Copies the player list so the three loops below walk the same snapshot of players.
		List<ServerPlayer> players = new ArrayList<>(server.m_6846_().m_11314_());
		if (players.isEmpty()) {
			stack.m_81352_(Component.m_237113_("No players online for Tragic Ending."));
			return 0;
		}
		// All-or-nothing guard. One player with Melancholy completed aborts the command for
		// everyone before any state has been changed.
		for (ServerPlayer player : players) {
			if (hasMelancholy(player)) {
				stack.m_81352_(Component.m_237113_("Tragic Ending skipped: Melancholy Ending is already completed."));
				return 0;
			}
		}
		// Players that are locked are skipped here. isLocked is checked again in the next pass,
		// after preparation.
		for (ServerPlayer player : players) {
			if (!PlayerCinematicEvents.isLocked(player)) {
				prepareTragic(player);
			}
		}
		int started = 0;
		for (ServerPlayer player : players) {
			// A player for whom m_6084_ is false, or who is locked, is skipped, and that player's
			// cheat marks are also left in place.
			if (!player.m_6084_() || PlayerCinematicEvents.isLocked(player)) {
				continue;
			}
			if (PlayerCinematicEvents.startTragicEnding(player)) {
				markStarted(player);
				started++;
			}
			// Cheat marks are cleared for every player who reaches this line, whether or not the
			// start succeeded.
			clearCheatMarks(player);
		}
		// Example: with three players online, one locked and one whose start returns false,
		// started is 1. The reply then reads "1 player(s)" and the command returns 1.
		if (started <= 0) {
			stack.m_81352_(Component.m_237113_("Tragic Ending could not start."));
			return 0;
		}
		Component message = Component.m_237113_("Tragic Ending started for " + started + " player(s).");
		stack.m_288197_(() -> message, false);
		return started;
	}

	private static void prepareTragic(ServerPlayer player) {
		// AgentPeterWorldData belongs to the level, so these flags are shared by every player in
		// it. The level is left recording a death, with the tragic ending neither started nor
		// completed.
		AgentPeterWorldData data = AgentPeterWorldData.get(player.m_284548_());
		data.setTranquilityEndingCompleted(false);
		data.setPlayerDeathRecorded(true);
		data.setTragicEndingStarted(false);
		data.setTragicEndingCompleted(false);
		CompoundTag live = player.getPersistentData();
		// The nested compound is written back into live at the end of the method. This way the
		// edits are stored even when the read returns a compound that is not yet attached.
		CompoundTag persist = live.m_128469_(PERSISTED);
		clearKeys(live, CONFLICT_KEYS);
		clearKeys(persist, CONFLICT_KEYS);
		clearKeys(live, TRAGIC_SEEN, TRAGIC_COMPLETED, TRAGIC_FIXED_SEEN);
		clearKeys(persist, TRAGIC_SEEN, TRAGIC_COMPLETED, TRAGIC_FIXED_SEEN);
		persist.m_128379_(TRAGIC_DEATH_PENDING, true);
		persist.m_128379_(BASE_TRAGIC_ENDING, true);
		// The pending tick stores the level's m_46467_ value from the moment of preparation.
		persist.m_128356_(TRAGIC_PENDING_TICK, player.m_284548_().m_46467_());
		live.m_128379_(BASE_TRAGIC_ENDING, true);
		live.m_128365_(PERSISTED, persist);
	}

	private static void markStarted(ServerPlayer player) {
		CompoundTag live = player.getPersistentData();
		// TragicRespawnPatch reads smiley_v21_day7_tragic_allowed. Once day 7 is reached, this
		// flag makes isDay7TragicAllowed true, so the forced ending is not cleared on death, on
		// respawn or on tick.
		live.m_128379_("smiley_v21_day7_tragic_started", true);
		live.m_128379_("smiley_v21_day7_tragic_allowed", true);
		live.m_128379_(DAY7_TRAGIC_CHECKED, true);
	}

	private static boolean hasMelancholy(ServerPlayer player) {
		CompoundTag live = player.getPersistentData();
		CompoundTag persist = live.m_128469_(PERSISTED);
		// Melancholy counts as done if either tag copy holds the flag, or if the melancholy
		// advancement reports completion.
		if (live.m_128471_("smiley_melancholy_ending_completed")) {
			return true;
		}
		if (persist.m_128471_("smiley_melancholy_ending_completed")) {
			return true;
		}
		// Any RuntimeException during the advancement lookup counts as not completed, so the
		// command goes ahead.
		try {
			Advancement advancement = player.f_8924_.m_129889_().m_136041_(new ResourceLocation("smiley", "endings/melancholy_ending"));
			return advancement != null && player.m_8960_().m_135996_(advancement).m_8193_();
		} catch (RuntimeException ignored) {
			return false;
		}
	}

	private static void clearCheatMarks(ServerPlayer player) {
		String uuid = player.m_20148_().toString();
		CompoundTag live = player.getPersistentData();
		CompoundTag persist = live.m_128469_(PERSISTED);
		live.m_128473_(SURVIVAL_DIRTY);
		persist.m_128473_(SURVIVAL_DIRTY);
		live.m_128365_(PERSISTED, persist);
		// Drops this player's entries from the stats reporter's cheat tracking maps, if that class is present.
		try {
			// The class and fields are found by name. If either is missing, the
			// ReflectiveOperationException silently ends the cleanup, and fields handled before
			// the failure stay cleared.
			Class<?> reporter = Class.forName("net.mcreator.smiley.globalstats.GlobalEndingStatsReporter");
			String[] fields = new String[] {"RUN_CHEAT_REASONS", "CHEAT_HINTS", "LAST_DIRTY_SURVIVAL_ATTEMPT"};
			for (String fieldName : fields) {
				Field field = reporter.getDeclaredField(fieldName);
				field.setAccessible(true);
				Object value = field.get(null);
				// A field is changed only when its value is a Map, and then only the player's UUID
				// string key is removed. Values of any other type, and null values, are skipped.
				if (value instanceof Map<?, ?> map) {
					map.remove(uuid);
				}
			}
		} catch (ReflectiveOperationException ignored) {
		}
	}

	/**
	 * The varargs parameter lets one call clear either the CONFLICT_KEYS array or a few keys named
	 * inline.
	 */
	private static void clearKeys(CompoundTag tag, String... keys) {
		for (String key : keys) {
			tag.m_128473_(key);
		}
	}
}
