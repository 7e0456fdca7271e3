/*
 * Adds two operator commands that fire Smiley events on the calling player, and schedules a
 * Smiling End hello per level every 36,000 ticks. Both command trees go through trigger, which
 * normalises the name, maps aliases onto calls in SmileyExpansionGameplayEvents or
 * SmilingEndSystem, and reports the outcome. The schedule lives in NEXT_NATURAL_HI, keyed by each
 * level's m_46472_ string, and is held only in memory.
 */
package net.mcreator.smiley.patch;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.smiley.init.SmileyExpansionGameplayEvents;
import net.mcreator.smiley.injected.SmilingEndSystem;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class DaysEventV22CommandPatch {
	/**
	 * 30 minutes at 20 ticks per second gives 36,000 ticks.
	 */
	private static final long HI_INTERVAL_TICKS = 30 * 60 * 20L;
	/**
	 * Only the suggestion list; trigger accepts more aliases than these.
	 */
	private static final String[] EVENTS = {
			"hi", "smiling_end_hello",
			"smiley_world", "smileyworld",
			"threat_signs", "holding_player", "wraith_cat_psst", "day_omen", "night_spawn",
			"smiley_event", "timed_smiley", "periodic_smiley", "periodic_stalker",
			"forest_troll", "agent_peter", "all"
	};
	private static final Map<String, Long> NEXT_NATURAL_HI = new ConcurrentHashMap<>();

	private DaysEventV22CommandPatch() {
	}

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
		// The word argument takes any text, so unknown names fail inside trigger rather than at
		// parsing.
		dispatcher.register(Commands.m_82127_("7dtl_event")
				.requires(stack -> stack.m_6761_(2))
				.then(Commands.m_82129_("eventType", StringArgumentType.word())
						.suggests(DaysEventV22CommandPatch::suggestEvents)
						.executes(ctx -> trigger(ctx, StringArgumentType.getString(ctx, "eventType")))));

		// Each subcommand carries its own m_6761_(2) requirement, and both smileyworld spellings
		// run the same event.
		dispatcher.register(Commands.m_82127_("daysevent")
				.then(Commands.m_82127_("hi")
						.requires(stack -> stack.m_6761_(2))
						.executes(ctx -> trigger(ctx, "smiling_end_hello")))
				.then(Commands.m_82127_("smileyworld")
						.requires(stack -> stack.m_6761_(2))
						.executes(ctx -> trigger(ctx, "smiley_world")))
				.then(Commands.m_82127_("smiley_world")
						.requires(stack -> stack.m_6761_(2))
						.executes(ctx -> trigger(ctx, "smiley_world"))));
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level) || level.m_5776_())
			return;
		String key = level.m_46472_().toString();
		long now = level.m_46467_();
		// The first tick seen for a level schedules the hello one interval ahead. If the clock
		// moves back, for example now drops to 0 with due at 36,100, due is more than an interval
		// away and is reset to 36,000.
		long due = NEXT_NATURAL_HI.computeIfAbsent(key, ignored -> now + HI_INTERVAL_TICKS);
		if (due - now > HI_INTERVAL_TICKS) {
			due = now + HI_INTERVAL_TICKS;
			NEXT_NATURAL_HI.put(key, due);
		}
		if (now < due)
			return;
		// Reschedules before picking a player, so with no suitable player the hello is skipped
		// until the next interval.
		NEXT_NATURAL_HI.put(key, now + HI_INTERVAL_TICKS);
		// Takes the first player in the list that passes both checks.
		ServerPlayer player = level.m_6907_().stream().filter(candidate -> !candidate.m_5833_() && candidate.m_6084_()).findFirst().orElse(null);
		if (player != null)
			SmilingEndSystem.triggerSmilingEnd(level, player, true);
	}

	private static CompletableFuture<Suggestions> suggestEvents(CommandContext<CommandSourceStack> ctx, SuggestionsBuilder builder) {
		for (String event : EVENTS)
			builder.suggest(event);
		return builder.buildFuture();
	}

	private static int trigger(CommandContext<CommandSourceStack> ctx, String rawType) {
		CommandSourceStack source = ctx.getSource();
		if (!(source.m_81373_() instanceof ServerPlayer player)) {
			source.m_81352_(Component.m_237113_("This event needs a player."));
			return 0;
		}
		ServerLevel level = player.m_284548_();
		// For example, "Forest-Troll" becomes "forest_troll".
		String type = rawType.toLowerCase(Locale.ROOT).replace('-', '_');
		boolean ok;
		switch (type) {
			case "hi", "hello", "smiling_end_hello" -> ok = SmilingEndSystem.triggerSmilingEnd(level, player, true);
			case "smileyworld", "smiley_world", "world_claim" -> ok = SmileyExpansionGameplayEvents.prepareForcedSmileyWorld(level, player);
			case "threat_signs", "signs", "smiley_signs" -> ok = SmileyExpansionGameplayEvents.prepareForcedThreatSigns(level, player);
			case "holding_player", "holdingplayer", "telekinesis", "telequinesis" -> ok = SmileyExpansionGameplayEvents.prepareForcedHoldingPlayer(level, player);
			case "wraith_cat_psst", "wraith_cat", "psst" -> ok = SmileyExpansionGameplayEvents.prepareForcedWraithCatLure(level, player);
			case "day_omen", "omen" -> ok = SmileyExpansionGameplayEvents.prepareForcedDayOmen(level, player);
			case "night_spawn" -> ok = SmileyExpansionGameplayEvents.prepareForcedNightPressureSpawn(level, player);
			// The results of these two calls are not read, so they always count as success.
			case "smiley_event" -> { SmileyExpansionGameplayEvents.prepareForcedSmileyEvent(level); ok = true; }
			case "timed_smiley" -> ok = SmileyExpansionGameplayEvents.prepareForcedTimedSmileyEvent(player);
			case "periodic_smiley" -> ok = SmileyExpansionGameplayEvents.prepareForcedPeriodicSmiley(player);
			case "periodic_stalker", "smiley_stalker" -> ok = SmileyExpansionGameplayEvents.prepareForcedPeriodicSmileyStalker(player);
			case "forest_troll", "forestroll", "troll" -> ok = SmileyExpansionGameplayEvents.prepareForcedForestTroll(level, player);
			case "agent_peter", "peter" -> { SmileyExpansionGameplayEvents.prepareForcedAgentPeter(level); ok = true; }
			case "all" -> ok = triggerAll(level, player);
			default -> ok = false;
		}
		// The same message appears for an unrecognised name and for a known event whose call
		// returned false.
		if (!ok) {
			source.m_81352_(Component.m_237113_("Unknown 7DTL event."));
			return 0;
		}
		// Reports the normalised name, so "daysevent hi" shows "smiling_end_hello".
		player.m_5661_(Component.m_237113_("Event triggered: " + type), true);
		return 1;
	}

	/**
	 * Runs nine calls in order, and since |= does not short-circuit, every call runs even after
	 * one succeeds. Day omen, night spawn, forest troll and Agent Peter are not included. The
	 * method returns true in every case, so "all" always reports success.
	 */
	private static boolean triggerAll(ServerLevel level, ServerPlayer player) {
		boolean any = false;
		SmileyExpansionGameplayEvents.prepareForcedSmileyEvent(level);
		any |= SmileyExpansionGameplayEvents.prepareForcedTimedSmileyEvent(player);
		any |= SmileyExpansionGameplayEvents.prepareForcedPeriodicSmiley(player);
		any |= SmileyExpansionGameplayEvents.prepareForcedPeriodicSmileyStalker(player);
		any |= SmileyExpansionGameplayEvents.prepareForcedThreatSigns(level, player);
		any |= SmileyExpansionGameplayEvents.prepareForcedSmileyWorld(level, player);
		any |= SmileyExpansionGameplayEvents.prepareForcedHoldingPlayer(level, player);
		any |= SmileyExpansionGameplayEvents.prepareForcedWraithCatLure(level, player);
		any |= SmilingEndSystem.triggerSmilingEnd(level, player, true);
		return true;
	}
}
