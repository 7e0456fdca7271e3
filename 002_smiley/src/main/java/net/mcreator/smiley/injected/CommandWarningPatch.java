/*
 * Stops players from running commands on a fixed list until they confirm. On a match, the command
 * event is cancelled, the text is saved under a random id for 30 seconds, and a chat warning with
 * clickable YES and NO buttons is sent. The buttons run the confirm command. On "yes", it grants a
 * one-use 10-second allowance for that exact text, marks the run for the stats reporter and runs
 * the command again. The second run passes the interceptor because the interceptor uses up the
 * allowance. Both maps are static and concurrent, shared by the event thread and the command
 * handler.
 */
package net.mcreator.smiley.injected;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.smiley.globalstats.GlobalEndingStatsReporter;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class CommandWarningPatch {

	/**
	 * Matched against the first word of the command, or of the part after an execute's run, after
	 * slashes are stripped and it is lower-cased.
	 */
	private static final Set<String> DANGEROUS_COMMANDS = Set.of(
			"give", "tp", "teleport", "locate", "gamemode", "weather", "effect",
			"enchant", "summon", "setblock", "fill", "kill", "xp", "experience",
			"advancement", "attribute", "data", "difficulty", "time", "seed",
			"place", "spreadplayers", "damage", "ride", "loot", "item", "clear", "gamerule");

	/**
	 * Pending prompts keyed by id. An entry is removed when answered and pruned when a new prompt
	 * is stored after it has expired.
	 */
	private static final Map<String, PendingCommand> PENDING = new ConcurrentHashMap<>();
	/**
	 * Maps "uuid:lower-cased command" to an expiry time in milliseconds. Each entry is used up by
	 * the next matching command.
	 */
	private static final Map<String, Long> CONFIRMED = new ConcurrentHashMap<>();

	private CommandWarningPatch() {
	}

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		// The two word arguments match the text built in warningMessage.
		event.getDispatcher().register(Commands.m_82127_("7dtlconfirmcommand")
				.then(Commands.m_82129_("id", StringArgumentType.word())
						.then(Commands.m_82129_("choice", StringArgumentType.word())
								.executes(CommandWarningPatch::confirmCommand))));
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onCommand(CommandEvent event) {
		CommandSourceStack source = event.getParseResults().getContext().getSource();
		ServerPlayer player = source.m_230896_();
		// Only player sources are checked, so the console and other non-player sources pass
		// untouched.
		if (player == null)
			return;
		String typedCommand = stripLeadingSlash(event.getParseResults().getReader().getString());
		// Lets the confirm command through, so clicking a button is never intercepted.
		if (typedCommand.isBlank() || typedCommand.toLowerCase(Locale.ROOT).startsWith("7dtlconfirmcommand "))
			return;

		String key = confirmationKey(player, typedCommand);
		// remove uses up the allowance even when it has expired. An expired allowance falls
		// through to a fresh warning.
		Long confirmedUntil = CONFIRMED.remove(key);
		if (confirmedUntil != null && confirmedUntil >= System.currentTimeMillis())
			return;

		if (!isDangerousCommand(typedCommand))
			return;

		event.setCanceled(true);
		// The id is the first 12 hex characters of a random UUID with the dashes removed.
		String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
		PENDING.values().removeIf(p -> p.expiresAt < System.currentTimeMillis());
		PENDING.put(id, new PendingCommand(player.m_20148_(), typedCommand, System.currentTimeMillis() + 30_000L));
		player.m_5661_(warningMessage(id), false);
	}

	private static int confirmCommand(CommandContext<CommandSourceStack> context) {
		ServerPlayer player = context.getSource().m_230896_();
		if (player == null)
			return 0;

		String id = StringArgumentType.getString(context, "id");
		String choice = StringArgumentType.getString(context, "choice").toLowerCase(Locale.ROOT);
		// The entry is removed before any checks, so each id can be answered only once.
		PendingCommand pending = PENDING.remove(id);
		if (pending == null || !pending.playerId.equals(player.m_20148_()) || pending.expiresAt < System.currentTimeMillis()) {
			player.m_5661_(Component.m_237113_("Command confirmation expired."), false);
			return 0;
		}

		// Any choice other than "yes" counts as a cancel.
		if (!"yes".equals(choice)) {
			player.m_5661_(Component.m_237113_("Command cancelled. Leaderboard status kept clean."), false);
			return 1;
		}

		// The allowance must exist before the dispatch below. Otherwise onCommand would cancel the
		// command again and send a new warning.
		CONFIRMED.put(confirmationKey(player, pending.command), System.currentTimeMillis() + 10_000L);
		GlobalEndingStatsReporter.markRun(player, "command:" + pending.command);
		player.m_5661_(Component.m_237113_("Command allowed. This run is removed from clean leaderboards."), false);
		context.getSource().m_81377_().m_129892_().m_230957_(context.getSource(), pending.command);
		return 1;
	}

	private static boolean isDangerousCommand(String command) {
		String normalized = stripLeadingSlash(command).trim().toLowerCase(Locale.ROOT);
		if (normalized.isEmpty())
			return false;
		String root = normalized.split("\\s+", 2)[0];
		if ("execute".equals(root)) {
			String[] parts = normalized.split("\\s+run\\s+", 2);
			return parts.length > 1 && isDangerousCommand(parts[1]);
		}
		if ("gamerule".equals(root) && normalized.matches("gamerule\\s+keepinventory(\\s+(true|false))?\\s*"))
			return false;
		if ("time".equals(root))
			return normalized.startsWith("time set ") || normalized.startsWith("time add ")
					|| normalized.equals("time set") || normalized.equals("time add");
		return DANGEROUS_COMMANDS.contains(root);
	}

	private static MutableComponent warningMessage(String id) {
		MutableComponent message = Component.m_237113_("ARE YOU SURE YOU WANT TO USE COMMANDS? This will remove you from the Leaderboard. ");
		message.m_7220_(button("YES", "/7dtlconfirmcommand " + id + " yes", ChatFormatting.RED));
		message.m_130946_(" | ");
		message.m_7220_(button("NO", "/7dtlconfirmcommand " + id + " no", ChatFormatting.GREEN));
		return message;
	}

	private static MutableComponent button(String label, String command, ChatFormatting color) {
		return Component.m_237113_(label).m_130940_(color)
				.m_130938_(style -> style.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command)));
	}

	private static String stripLeadingSlash(String command) {
		// A null command becomes "". Repeated slashes are stripped, so "// tp" becomes "tp".
		String out = String.valueOf(command == null ? "" : command).trim();
		while (out.startsWith("/"))
			out = out.substring(1).trim();
		return out;
	}

	private static String confirmationKey(ServerPlayer player, String command) {
		return player.m_20148_() + ":" + stripLeadingSlash(command).toLowerCase(Locale.ROOT);
	}

	private record PendingCommand(UUID playerId, String command, long expiresAt) {
	}
}
