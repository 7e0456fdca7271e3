// Stand-in for the game class net.minecraft.commands.Commands: the server's command dispatcher. Made when a server starts,
// it holds the game's own `give` and `time set midnight` and posts RegisterCommandsEvent so the mod adds its commands, and runs typed commands (posting CommandEvent first).
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;

public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public Commands() {
		registerGive();
		registerTime();
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
	}

	/** The game's own `give <targets> <item> [count]` (op 2), in its plainest form: the items go into each player's inventory. */
	private void registerGive() {
		ArgumentType<String> item = reader -> {
			int start = reader.getCursor();
			while (reader.canRead() && (com.mojang.brigadier.StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':'))
				reader.skip();
			return reader.getString().substring(start, reader.getCursor());
		};
		dispatcher.register(m_82127_("give").requires(source -> source.m_6761_(2))
				.then(m_82129_("targets", net.minecraft.commands.arguments.EntityArgument.players())
						.then(m_82129_("item", item).executes(context -> give(context, 1))
								.then(m_82129_("count", com.mojang.brigadier.arguments.IntegerArgumentType.integer(1, Integer.MAX_VALUE))
										.executes(context -> give(context, com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(context, "count")))))));
	}

	private static int give(com.mojang.brigadier.context.CommandContext<CommandSourceStack> context, int count) throws CommandSyntaxException {
		net.minecraft.world.item.Item item = net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation(context.getArgument("item", String.class)));
		if (item == null)
			throw new CommandSyntaxException("Unknown item '" + context.getArgument("item", String.class) + "'");
		java.util.Collection<net.minecraft.server.level.ServerPlayer> players = net.minecraft.commands.arguments.EntityArgument.getPlayers(context, "targets");
		for (net.minecraft.server.level.ServerPlayer player : players)
			player.getInventory().add(new net.minecraft.world.item.ItemStack(item, count));
		context.getSource().m_288197_(() -> Component.m_237113_("Gave " + count + " [" + context.getArgument("item", String.class) + "] to " + players.size() + " players"), true);
		return players.size();
	}

	/** The game's own `time set midnight` (op 2), which the mod runs as text: the day time becomes 18000 in every level. */
	private void registerTime() {
		dispatcher.register(m_82127_("time").requires(source -> source.m_6761_(2))
				.then(m_82127_("set").then(m_82127_("midnight").executes(context -> {
					context.getSource().m_81372_().m_8615_(18000L);
					context.getSource().m_288197_(() -> Component.m_237113_("Set the time to 18000"), true);
					return 18000;
				}))));
	}

	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
		return m_82127_(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
		return m_82129_(name, type);
	}

	/**
	 * Runs a command line (a leading slash is dropped). CommandEvent is posted first; a cancelled one runs nothing. A
	 * command that can't be parsed or fails tells the source why. Returns the command's result, 0 when it did not run.
	 */
	public int m_230957_(CommandSourceStack source, String command) {
		String line = command.startsWith("/") ? command.substring(1) : command;
		ParseResults<CommandSourceStack> parse = dispatcher.parse(line, source);
		CommandEvent event = new CommandEvent(parse);
		if (MinecraftForge.EVENT_BUS.post(event))
			return 0;
		try {
			return dispatcher.execute(event.getParseResults());
		} catch (CommandSyntaxException e) {
			source.m_81352_(Component.m_237113_(e.getMessage()));
			return 0;
		} catch (RuntimeException e) {
			source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
			return 0;
		}
	}

	public int performPrefixedCommand(CommandSourceStack source, String command) {
		return m_230957_(source, command);
	}
}
