/*
 * Registers a set of operator-only chat commands and routes each one to a static handler that acts
 * on the player who ran it. onRegisterCommands builds the simple commands itself. daysEventCommand
 * and endingCommand build the larger trees. Every handler first calls getCommandPlayer, then
 * resolves a level and reads its arguments, calls into the sanity, gamemode, ending or event
 * classes, and reports through the command source. No state is kept here: the one field is a fixed
 * failure text, and all effects live in the called classes. Handlers return 1 on success and 0 on
 * failure.
 */
package net.mcreator.smiley.injected;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.Locale;

import net.mcreator.smiley.init.CorruptedHuskEvents;
import net.mcreator.smiley.init.DaySevenStalkerEvents;
import net.mcreator.smiley.init.MelancholyEndingEvents;
import net.mcreator.smiley.init.SmileyExpansionGameplayEvents;
import net.mcreator.smiley.init.SmilingEndFinalFormEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;

public final class InjectedCommandHooks {
	/**
	 * Failure text sent by getCommandPlayer whenever the source entity is not a ServerPlayer;
	 * built once and reused for every such rejection.
	 */
	private static final Component ONLY_PLAYER_MESSAGE = Component.m_237113_("Only a player can use this command.");

	/**
	 * Holds only static command wiring, so it is never instantiated.
	 */
	private InjectedCommandHooks() {
	}

	/**
	 * Called with the registration event; each register call adds one root literal, and every root
	 * is guarded by canManage, so sources that fail it cannot run any of these commands.
	 */
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

		// The amount argument is bounded to 1..100 by the parser, so runSanityReduction and
		// runSanityIncrease never see zero, negative or larger values.
		dispatcher.register((LiteralArgumentBuilder) Commands.m_82127_("sanityreduction")
				.requires(InjectedCommandHooks::canManage)
				.then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, 100)).executes(InjectedCommandHooks::runSanityReduction)));
		dispatcher.register((LiteralArgumentBuilder) Commands.m_82127_("sanityincrease")
				.requires(InjectedCommandHooks::canManage)
				.then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, 100)).executes(InjectedCommandHooks::runSanityIncrease)));
		dispatcher.register((LiteralArgumentBuilder) Commands.m_82127_("forcefakeplayer")
				.requires(InjectedCommandHooks::canManage)
				.executes(InjectedCommandHooks::runForceFakePlayer));
		// Without an argument this shows the current gamemode. With one it selects a gamemode.
		// Suggestions come from SmileyGamemode.ids(), but any single word is accepted and checked
		// later in runSmileyGamemode.
		dispatcher.register((LiteralArgumentBuilder) Commands.m_82127_("smileygamemodes")
				.requires(InjectedCommandHooks::canManage)
				.executes(InjectedCommandHooks::showCurrentGamemode)
				.then(Commands.m_82129_("gamemode", StringArgumentType.word())
						.suggests((context, builder) -> SharedSuggestionProvider.m_82967_(SmileyGamemode.ids(), builder))
						.executes(InjectedCommandHooks::runSmileyGamemode)));
		// Only two names are suggested, but runSmileyEventTimer also accepts the aliases jumpscare
		// and stalker, matched case-insensitively.
		dispatcher.register((LiteralArgumentBuilder) Commands.m_82127_("smileyevent")
				.requires(InjectedCommandHooks::canManage)
				.then(Commands.m_82129_("eventType", StringArgumentType.word())
						.suggests((context, builder) -> SharedSuggestionProvider.m_82970_(List.of("smiley", "smiley_stalker"), builder))
						.executes(InjectedCommandHooks::runSmileyEventTimer)));
		// The same days-event tree is registered under four root names, so all four spellings
		// behave identically.
		dispatcher.register(daysEventCommand("days_event"));
		dispatcher.register(daysEventCommand("daysevent"));
		dispatcher.register(daysEventCommand("day_count"));
		dispatcher.register(daysEventCommand("daycount"));
		dispatcher.register(endingCommand());
	}

	/**
	 * Builds the ending command with grant and revoke branches of the same shape. Each takes
	 * either a free word, passed on to runEndingCommand for normalisation, or the two-word literal
	 * forms "tragic ending" and "melancholy ending", which pass the fixed ids. The boolean passed
	 * to runEndingCommand is true under grant and false under revoke.
	 */
	private static LiteralArgumentBuilder<CommandSourceStack> endingCommand() {
		return (LiteralArgumentBuilder) Commands.m_82127_("ending")
				.requires(InjectedCommandHooks::canManage)
				.then((LiteralArgumentBuilder) Commands.m_82127_("grant")
						.then(Commands.m_82129_("ending", StringArgumentType.word())
								.suggests((context, builder) -> SharedSuggestionProvider.m_82970_(
										List.of("tragic_ending", "melancholy_ending"), builder))
								.executes(context -> runEndingCommand(context, true, StringArgumentType.getString(context, "ending"))))
						.then(Commands.m_82127_("tragic")
								.then(Commands.m_82127_("ending")
										.executes(context -> runEndingCommand(context, true, "tragic_ending"))))
						.then(Commands.m_82127_("melancholy")
								.then(Commands.m_82127_("ending")
										.executes(context -> runEndingCommand(context, true, "melancholy_ending")))))
				.then((LiteralArgumentBuilder) Commands.m_82127_("revoke")
						.then(Commands.m_82129_("ending", StringArgumentType.word())
								.suggests((context, builder) -> SharedSuggestionProvider.m_82970_(
										List.of("tragic_ending", "melancholy_ending"), builder))
								.executes(context -> runEndingCommand(context, false, StringArgumentType.getString(context, "ending"))))
						.then(Commands.m_82127_("tragic")
								.then(Commands.m_82127_("ending")
										.executes(context -> runEndingCommand(context, false, "tragic_ending"))))
						.then(Commands.m_82127_("melancholy")
								.then(Commands.m_82127_("ending")
										.executes(context -> runEndingCommand(context, false, "melancholy_ending")))));
	}

	/**
	 * Builds one days-event tree for the given root name. The bare command and "status" both print
	 * timers. "day advance" moves one day; "day add N" moves N days, with N limited to 1..7. "day
	 * set D" jumps to day D, with D limited to 0..7. "trigger" forces one named event or all of
	 * them.
	 */
	private static LiteralArgumentBuilder<CommandSourceStack> daysEventCommand(String name) {
		return (LiteralArgumentBuilder) Commands.m_82127_(name)
				.requires(InjectedCommandHooks::canManage)
				.executes(InjectedCommandHooks::runDaysEventStatus)
				.then(Commands.m_82127_("status")
						.executes(InjectedCommandHooks::runDaysEventStatus))
				.then((LiteralArgumentBuilder) Commands.m_82127_("day")
						.then(Commands.m_82127_("advance")
								.executes(context -> runDaysEventAdvanceDay(context, 1)))
						.then(Commands.m_82127_("add")
								.then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, 7))
										.executes(context -> runDaysEventAdvanceDay(
												context,
												IntegerArgumentType.getInteger(context, "amount")))))
						.then(Commands.m_82127_("set")
								.then(Commands.m_82129_("day", IntegerArgumentType.integer(0, 7))
										.executes(InjectedCommandHooks::runDaysEventSetDay))))
				.then(Commands.m_82127_("trigger")
						.then(Commands.m_82129_("eventType", StringArgumentType.word())
								.suggests((context, builder) -> SharedSuggestionProvider.m_82970_(List.of(
										"smiley_event",
										"timed_smiley",
										"periodic_smiley",
										"periodic_stalker",
										"smiley_stalker",
										"corrupted_husk",
										"smiling_end",
										"smiling_end_hello",
										"wraith_cat_psst",
										"day_omen",
										"night_spawn",
										"forest_troll",
										"threat_signs",
										"smiley_world",
										"countdown_to_the_end",
										"holding_player",
										"agent_peter",
										"advance_day",
										"all"
								), builder))
								.executes(InjectedCommandHooks::runDaysEventTrigger)));
	}

	/**
	 * Reads the validated amount and hands it to SanitySystem; feedback is not flagged (false),
	 * like the other sanity and readout commands.
	 */
	private static int runSanityReduction(CommandContext<CommandSourceStack> context) {
		ServerPlayer player = getCommandPlayer(context);

		if (player == null) {
			return 0;
		}

		int amount = IntegerArgumentType.getInteger(context, "amount");
		SanitySystem.reduceSanity(player, amount);
		context.getSource().m_288197_(() -> Component.m_237113_("Reduced sanity by " + amount + "."), false);

		return 1;
	}

	private static int runSanityIncrease(CommandContext<CommandSourceStack> context) {
		ServerPlayer player = getCommandPlayer(context);

		if (player == null) {
			return 0;
		}

		int amount = IntegerArgumentType.getInteger(context, "amount");
		SanitySystem.addSanity(player, amount);
		context.getSource().m_288197_(() -> Component.m_237113_("Increased sanity by " + amount + "."), false);

		return 1;
	}

	/**
	 * Forces the apparition through InjectedNetwork for the executing player only; there is no
	 * target argument.
	 */
	private static int runForceFakePlayer(CommandContext<CommandSourceStack> context) {
		ServerPlayer player = getCommandPlayer(context);

		if (player == null) {
			return 0;
		}

		InjectedNetwork.forceHallucination(player);
		context.getSource().m_288197_(() -> Component.m_237113_("Fake player apparition forced."), false);

		return 1;
	}

	/**
	 * Checks hasSelectedGamemode before calling getGamemode, so getGamemode is only asked for a
	 * display name once a selection exists.
	 */
	private static int showCurrentGamemode(CommandContext<CommandSourceStack> context) {
		ServerPlayer player = getCommandPlayer(context);

		if (player == null) {
			return 0;
		}

		ServerLevel level = player.m_284548_();

		if (SmileyGamemodeHooks.hasSelectedGamemode(level)) {
			context.getSource().m_288197_(
					() -> Component.m_237113_("Current Smiley gamemode: " + SmileyGamemodeHooks.getGamemode(level).displayName()),
					false
			);
		} else {
			context.getSource().m_288197_(() -> Component.m_237113_("No Smiley gamemode selected yet."), false);
		}

		return 1;
	}

	/**
	 * Looks the requested word up against each SmileyGamemode id, ignoring case, and takes the
	 * first match. For example, "Story" matches an id of "story".
	 */
	private static int runSmileyGamemode(CommandContext<CommandSourceStack> context) {
		ServerPlayer player = getCommandPlayer(context);

		if (player == null) {
			return 0;
		}

		String requested = StringArgumentType.getString(context, "gamemode");
		SmileyGamemode chosen = null;

		for (SmileyGamemode gamemode : SmileyGamemode.values()) {
			if (gamemode.id().equalsIgnoreCase(requested)) {
				chosen = gamemode;
				break;
			}
		}

		// No id matched, so nothing is changed and a failure is reported.
		if (chosen == null) {
			context.getSource().m_81352_(Component.m_237113_("Invalid Smiley gamemode. Use story, bloodmoon or nightmare."));
			return 0;
		}

		SmileyGamemodeHooks.setGamemode(player.m_284548_(), player, chosen, true);

		// The lambda below needs an effectively final variable, and chosen is reassigned in the
		// loop, so it is copied first.
		SmileyGamemode finalChosen = chosen;
		// Gamemode, ending and day changes pass true as the feedback flag, unlike the readout
		// commands, which pass false.
		context.getSource().m_288197_(() -> Component.m_237113_("Selected Smiley gamemode: " + finalChosen.displayName()), true);

		return 1;
	}

	private static int runSmileyEventTimer(CommandContext<CommandSourceStack> context) {
		ServerPlayer player = getCommandPlayer(context);

		if (player == null) {
			return 0;
		}

		// Prefers the server's overworld for event timers. If the player has no server or the
		// lookup yields null, it falls back to the player's current level. The same resolution is
		// repeated in the days-event handlers.
		ServerLevel overworld = player.m_20194_() != null ? player.m_20194_().m_129880_(Level.f_46428_) : null;

		if (overworld == null) {
			overworld = player.m_284548_();
		}

		// Lower-cased with Locale.ROOT so matching does not depend on the server's default locale;
		// unknown words reach the default branch and yield null.
		String eventType = StringArgumentType.getString(context, "eventType").toLowerCase(Locale.ROOT);
		String response = switch (eventType) {
			case "smiley", "jumpscare" -> SmileyExpansionGameplayEvents.describeSmileyEventCountdown(overworld);
			case "smiley_stalker", "stalker" -> DaySevenStalkerEvents.describeCountdown(overworld, player);
			default -> null;
		};

		if (response == null) {
			context.getSource().m_81352_(Component.m_237113_("Unknown event type. Use smiley or smiley_stalker."));
			return 0;
		}

		context.getSource().m_288197_(() -> Component.m_237113_(response), false);
		return 1;
	}

	/**
	 * Normalises the name by lower-casing it and turning hyphens into underscores, so
	 * "Tragic-Ending" becomes "tragic_ending". It then dispatches on the short name, the full
	 * name, or, for melancholy, the tranquility aliases.
	 */
	private static int runEndingCommand(CommandContext<CommandSourceStack> context, boolean grant, String requestedEnding) {
		ServerPlayer player = getCommandPlayer(context);

		if (player == null) {
			return 0;
		}

		String normalized = requestedEnding.toLowerCase(Locale.ROOT).replace('-', '_');

		switch (normalized) {
			// Granting or revoking the tragic ending always reports success here; whatever checks
			// exist live inside MelancholyEndingEvents.
			case "tragic", "tragic_ending" -> {
				if (grant) {
					MelancholyEndingEvents.grantTragic(player);
				} else {
					MelancholyEndingEvents.revokeTragic(player);
				}
				context.getSource().m_288197_(() -> Component.m_237113_((grant ? "Granted " : "Revoked ") + "Tragic Ending."), true);
				return 1;
			}
			case "melancholy", "melancholy_ending", "tranquility", "tranquility_ending" -> {
				if (grant) {
					// grantMelancholy reports refusal through its boolean. On false, nothing is
					// announced and the command fails with guidance to revoke the tragic ending
					// first.
					if (!MelancholyEndingEvents.grantMelancholy(player, true)) {
						context.getSource().m_81352_(Component.m_237113_("Cannot grant Melancholy Ending after death or Tragic Ending. Revoke Tragic Ending first."));
						return 0;
					}
				} else {
					// Revoking melancholy has no refusal path and always falls through to the
					// success message.
					MelancholyEndingEvents.revokeMelancholy(player);
				}
				context.getSource().m_288197_(() -> Component.m_237113_((grant ? "Granted " : "Revoked ") + "Melancholy Ending."), true);
				return 1;
			}
			default -> {
				context.getSource().m_81352_(Component.m_237113_("Unknown ending. Use tragic_ending or melancholy_ending."));
				return 0;
			}
		}
	}

	/**
	 * Prints a header and then thirteen timer or status lines, one from each describe method, all
	 * against the same resolved level and player. The order of these calls is the order lines
	 * appear in chat.
	 */
	private static int runDaysEventStatus(CommandContext<CommandSourceStack> context) {
		ServerPlayer player = getCommandPlayer(context);

		if (player == null) {
			return 0;
		}

		ServerLevel overworld = player.m_20194_() != null ? player.m_20194_().m_129880_(Level.f_46428_) : null;

		if (overworld == null) {
			overworld = player.m_284548_();
		}

		// Copied into a final local because the feedback suppliers capture it, while overworld may
		// have been reassigned by the fallback.
		ServerLevel finalOverworld = overworld;
		context.getSource().m_288197_(() -> Component.m_237113_("7 Days event timers:"), false);
		context.getSource().m_288197_(() -> Component.m_237113_(SmileyExpansionGameplayEvents.describeSmileyEventCountdown(finalOverworld)), false);
		context.getSource().m_288197_(() -> Component.m_237113_(SmileyExpansionGameplayEvents.describeTimedSmileyEvents(player)), false);
		context.getSource().m_288197_(() -> Component.m_237113_(SmileyExpansionGameplayEvents.describeNightPressureCountdown(finalOverworld)), false);
		context.getSource().m_288197_(() -> Component.m_237113_(SmileyExpansionGameplayEvents.describeForestTrollCountdown(finalOverworld)), false);
		context.getSource().m_288197_(() -> Component.m_237113_(SmileyExpansionGameplayEvents.describeWraithCatLureCountdown(finalOverworld)), false);
		context.getSource().m_288197_(() -> Component.m_237113_(SmileyExpansionGameplayEvents.describeSlowDayOmenCountdown(finalOverworld)), false);
		context.getSource().m_288197_(() -> Component.m_237113_(SmileyExpansionGameplayEvents.describeThreatSignCountdown(finalOverworld)), false);
		context.getSource().m_288197_(() -> Component.m_237113_(SmileyExpansionGameplayEvents.describeHoldingPlayerCountdown(finalOverworld)), false);
		context.getSource().m_288197_(() -> Component.m_237113_(SmileyGamemodeHooks.describeSmilingEndHello(finalOverworld)), false);
		context.getSource().m_288197_(() -> Component.m_237113_(DaySevenStalkerEvents.describeCountdown(finalOverworld, player)), false);
		context.getSource().m_288197_(() -> Component.m_237113_(CorruptedHuskEvents.describeCountdown(finalOverworld)), false);
		// The final-form status takes no level or player, unlike every other line here.
		context.getSource().m_288197_(() -> Component.m_237113_(SmilingEndFinalFormEvents.describeStatus()), false);
		context.getSource().m_288197_(() -> Component.m_237113_(SmileyExpansionGameplayEvents.describeAgentPeterCountdown(finalOverworld)), false);
		return 1;
	}

	/**
	 * Forces one named event, or all of them, to be prepared. Each case either records the boolean
	 * returned by its prepare method or sets prepared to true where the call's result is not used.
	 * The default case returns early, so prepared is definitely assigned after the switch.
	 */
	private static int runDaysEventTrigger(CommandContext<CommandSourceStack> context) {
		ServerPlayer player = getCommandPlayer(context);

		if (player == null) {
			return 0;
		}

		ServerLevel overworld = player.m_20194_() != null ? player.m_20194_().m_129880_(Level.f_46428_) : null;

		if (overworld == null) {
			overworld = player.m_284548_();
		}

		String eventType = StringArgumentType.getString(context, "eventType").toLowerCase(Locale.ROOT);
		boolean prepared;

		switch (eventType) {
			case "smiley_event", "smiley", "jumpscare" -> {
				SmileyExpansionGameplayEvents.prepareForcedSmileyEvent(overworld);
				prepared = true;
			}
			case "timed_smiley", "first_smiley" -> prepared = SmileyExpansionGameplayEvents.prepareForcedTimedSmileyEvent(player);
			case "periodic_smiley", "smiley_preview" -> prepared = SmileyExpansionGameplayEvents.prepareForcedPeriodicSmiley(player);
			case "periodic_stalker", "periodic_smiley_stalker" -> prepared = SmileyExpansionGameplayEvents.prepareForcedPeriodicSmileyStalker(player);
			case "night_spawn", "night_spawns", "night_rotation" -> prepared = SmileyExpansionGameplayEvents.prepareForcedNightPressureSpawn(overworld, player);
			case "forest_troll", "forestroll", "foresttroll", "troll" -> prepared = SmileyExpansionGameplayEvents.prepareForcedForestTroll(overworld, player);
			case "smiley_stalker", "stalker" -> {
				DaySevenStalkerEvents.prepareForcedEvent(overworld);
				prepared = true;
			}
			case "corrupted_husk", "husk" -> {
				CorruptedHuskEvents.prepareForcedEvent(overworld);
				prepared = true;
			}
			// The smiling_end and countdown_to_the_end groups call the same prepareForcedEvent, so
			// both names have identical effect.
			case "smiling_end", "the_end", "end" -> {
				SmilingEndFinalFormEvents.prepareForcedEvent();
				prepared = true;
			}
			case "countdown_to_the_end", "countdown", "final_countdown" -> {
				SmilingEndFinalFormEvents.prepareForcedEvent();
				prepared = true;
			}
			case "smiling_end_hello", "hello" -> {
				SmileyGamemodeHooks.prepareSmilingEndHello(overworld);
				prepared = true;
			}
			case "wraith_cat_psst", "wraith_cat", "psst" -> prepared = SmileyExpansionGameplayEvents.prepareForcedWraithCatLure(overworld, player);
			case "day_omen", "omen" -> prepared = SmileyExpansionGameplayEvents.prepareForcedDayOmen(overworld, player);
			case "threat_signs", "signs", "carteles", "smiley_signs" -> prepared = SmileyExpansionGameplayEvents.prepareForcedThreatSigns(overworld, player);
			case "smiley_world", "world_claim", "we_own_this_world" -> prepared = SmileyExpansionGameplayEvents.prepareForcedSmileyWorld(overworld, player);
			case "holding_player", "holdingplayer", "telekinesis", "telequinesis" -> prepared = SmileyExpansionGameplayEvents.prepareForcedHoldingPlayer(overworld, player);
			case "agent_peter", "peter" -> {
				SmileyExpansionGameplayEvents.prepareForcedAgentPeter(overworld);
				prepared = true;
			}
			// Moves the resolved level forward by exactly one day through advanceWorldDay, whose
			// result becomes the prepared flag.
			case "advance_day", "next_day", "day_up" -> prepared = advanceWorldDay(overworld, 1);
			// Runs the event preparations in sequence and discards each result, so "all" always
			// reports success even if some events could not be placed. smiley_world and
			// advance_day are not part of this batch.
			case "all" -> {
				SmileyExpansionGameplayEvents.prepareForcedSmileyEvent(overworld);
				SmileyExpansionGameplayEvents.prepareForcedTimedSmileyEvent(player);
				SmileyExpansionGameplayEvents.prepareForcedPeriodicSmiley(player);
				SmileyExpansionGameplayEvents.prepareForcedPeriodicSmileyStalker(player);
				SmileyExpansionGameplayEvents.prepareForcedNightPressureSpawn(overworld, player);
				SmileyExpansionGameplayEvents.prepareForcedForestTroll(overworld, player);
				DaySevenStalkerEvents.prepareForcedEvent(overworld);
				CorruptedHuskEvents.prepareForcedEvent(overworld);
				SmilingEndFinalFormEvents.prepareForcedEvent();
				SmileyGamemodeHooks.prepareSmilingEndHello(overworld);
				SmileyExpansionGameplayEvents.prepareForcedWraithCatLure(overworld, player);
				SmileyExpansionGameplayEvents.prepareForcedDayOmen(overworld);
				SmileyExpansionGameplayEvents.prepareForcedThreatSigns(overworld, player);
				SmileyExpansionGameplayEvents.prepareForcedHoldingPlayer(overworld, player);
				SmileyExpansionGameplayEvents.prepareForcedAgentPeter(overworld);
				prepared = true;
			}
			default -> {
				context.getSource().m_81352_(Component.m_237113_("Unknown day event. Use smiley_event, timed_smiley, periodic_smiley, periodic_stalker, night_spawn, forest_troll, smiley_stalker, corrupted_husk, smiling_end, countdown_to_the_end, smiling_end_hello, wraith_cat_psst, day_omen, threat_signs, smiley_world, holding_player, agent_peter, advance_day or all."));
				return 0;
			}
		}

		String finalEventType = eventType;
		// A false result comes from a prepare method that could not set its event up. The failure
		// text suggests more open space as the remedy.
		if (prepared) {
			context.getSource().m_288197_(() -> Component.m_237113_("Prepared day event: " + finalEventType + "."), true);
			return 1;
		}

		context.getSource().m_81352_(Component.m_237113_("Could not prepare day event: " + finalEventType + ". Try again with more open space nearby."));
		return 0;
	}

	/**
	 * Shared by "day advance" (amount 1) and "day add N". The reported day is the new clock value
	 * divided by 24000, shown capped at 7. For example, advancing from 170000 by 1 gives 194000,
	 * which is day 8 on the clock but is shown as 7.
	 */
	private static int runDaysEventAdvanceDay(CommandContext<CommandSourceStack> context, int amount) {
		ServerPlayer player = getCommandPlayer(context);

		if (player == null) {
			return 0;
		}

		ServerLevel overworld = player.m_20194_() != null ? player.m_20194_().m_129880_(Level.f_46428_) : null;

		if (overworld == null) {
			overworld = player.m_284548_();
		}

		advanceWorldDay(overworld, amount);
		// Clamped at zero so a negative clock value never prints a negative day.
		long day = Math.max(0L, overworld.m_46468_() / 24000L);
		context.getSource().m_288197_(() -> Component.m_237113_("Advanced world to 7 Days day " + Math.min(7L, day) + "."), true);
		return 1;
	}

	/**
	 * Keeps the time of day and replaces only the day count. For example, clock 50000 gives a time
	 * of day of 2000, and "set 3" stores 3 * 24000 + 2000 = 74000. The multiplication is done in
	 * long because of the 24000L literal.
	 */
	private static int runDaysEventSetDay(CommandContext<CommandSourceStack> context) {
		ServerPlayer player = getCommandPlayer(context);

		if (player == null) {
			return 0;
		}

		ServerLevel overworld = player.m_20194_() != null ? player.m_20194_().m_129880_(Level.f_46428_) : null;

		if (overworld == null) {
			overworld = player.m_284548_();
		}

		int day = IntegerArgumentType.getInteger(context, "day");
		long timeOfDay = Math.floorMod(overworld.m_46468_(), 24000L);
		overworld.m_8615_(day * 24000L + timeOfDay);
		context.getSource().m_288197_(() -> Component.m_237113_("Set world to 7 Days day " + day + "."), true);
		return 1;
	}

	// Moves the level forward by at least one whole day, keeping the current time of day.
	private static boolean advanceWorldDay(ServerLevel level, int amount) {
		if (level == null) {
			return false;
		}

		// floorMod keeps the time of day in 0..23999 even for a negative clock. For example, -1000
		// gives 23000, where % would give -1000.
		long timeOfDay = Math.floorMod(level.m_46468_(), 24000L);
		// Integer division truncates toward zero, and the max clamps below zero. So -1000 counts
		// as day 0, and advancing one day from it stores 1 * 24000 + 23000 = 47000.
		long currentDay = Math.max(0L, level.m_46468_() / 24000L);
		// Math.max forces at least one day, so zero or negative amounts still advance. For
		// example, clock 50000 with amount 1 becomes 3 * 24000 + 2000 = 74000.
		level.m_8615_((currentDay + Math.max(1, amount)) * 24000L + timeOfDay);
		return true;
	}

	/**
	 * Returns the executing entity when it is a ServerPlayer. Otherwise it sends
	 * ONLY_PLAYER_MESSAGE as a failure and returns null, which every handler treats as an
	 * immediate 0 result.
	 */
	private static ServerPlayer getCommandPlayer(CommandContext<CommandSourceStack> context) {
		if (context.getSource().m_81373_() instanceof ServerPlayer player) {
			return player;
		}

		context.getSource().m_81352_(ONLY_PLAYER_MESSAGE);
		return null;
	}

	/**
	 * Used as the requires predicate on every root literal. It demands both a ServerPlayer entity
	 * and permission level 2, so a source without an entity, or a player below level 2, is
	 * excluded.
	 */
	private static boolean canManage(CommandSourceStack source) {
		return source.m_81373_() instanceof ServerPlayer && source.m_6761_(2);
	}
}
