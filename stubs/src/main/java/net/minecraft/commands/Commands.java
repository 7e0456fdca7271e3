// Stand-in for the game class net.minecraft.commands.Commands: the server's command dispatcher. Made when a server starts,
// it holds the game's own `give`, `time set midnight`, `setblock` and `data merge block` and posts RegisterCommandsEvent so the mod adds its commands, and runs typed commands (posting CommandEvent first).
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
		registerSetblock();
		registerDataMerge();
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

	/** The three whole numbers `x y z` of a block position, then what follows. */
	private static RequiredArgumentBuilder<CommandSourceStack, Integer> blockPos(com.mojang.brigadier.builder.ArgumentBuilder<CommandSourceStack, ?> then) {
		ArgumentType<Integer> coordinate = com.mojang.brigadier.arguments.IntegerArgumentType.integer(Integer.MIN_VALUE, Integer.MAX_VALUE);
		return m_82129_("x", coordinate).then(m_82129_("y", coordinate).then(m_82129_("z", coordinate).then(then)));
	}

	private static net.minecraft.core.BlockPos blockPos(com.mojang.brigadier.context.CommandContext<CommandSourceStack> context) {
		return new net.minecraft.core.BlockPos(context.getArgument("x", Integer.class), context.getArgument("y", Integer.class), context.getArgument("z", Integer.class));
	}

	/**
	 * The game's own `setblock <x> <y> <z> <block>[property=value,...] replace` (op 2), which the mod runs as text: the
	 * block is set, with a new block entity when it has one; the same block already there fails.
	 */
	private void registerSetblock() {
		ArgumentType<String> block = reader -> {
			int start = reader.getCursor();
			while (reader.canRead() && reader.peek() != ' ')
				reader.skip();
			return reader.getString().substring(start, reader.getCursor());
		};
		dispatcher.register(m_82127_("setblock").requires(source -> source.m_6761_(2))
				.then(blockPos(m_82129_("block", block).then(m_82127_("replace").executes(context -> {
					net.minecraft.world.level.block.state.BlockState state = blockState(context.getArgument("block", String.class));
					net.minecraft.core.BlockPos pos = blockPos(context);
					net.minecraft.server.level.ServerLevel level = context.getSource().m_81372_();
					if (!level.m_7731_(pos, state, 2))
						throw new CommandSyntaxException("Could not set the block");
					if (state.m_60734_() instanceof net.minecraft.world.level.block.EntityBlock entityBlock) {
						net.minecraft.world.level.block.entity.BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
						blockEntity.setLevel(level);
						level.setBlockEntity(pos, blockEntity);
					}
					context.getSource().m_288197_(() -> Component.m_237113_("Changed the block at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ()), true);
					return 1;
				})))));
	}

	/** A block state from `namespace:name[property=value,...]`, the namespace minecraft when left out. */
	private static net.minecraft.world.level.block.state.BlockState blockState(String text) throws CommandSyntaxException {
		int open = text.indexOf('[');
		String id = open < 0 ? text : text.substring(0, open);
		net.minecraft.world.level.block.Block block = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getValue(new net.minecraft.resources.ResourceLocation(id));
		if (block == null)
			throw new CommandSyntaxException("Unknown block type '" + id + "'");
		net.minecraft.world.level.block.state.BlockState state = block.m_49966_();
		if (open >= 0 && text.endsWith("]") && text.length() > open + 2) {
			for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
				String[] kv = pair.split("=", 2);
				net.minecraft.world.level.block.state.properties.Property<?> property = block.m_49965_().getProperties().stream()
						.filter(p -> p.getName().equals(kv[0].trim())).findFirst()
						.orElseThrow(() -> new CommandSyntaxException("Block " + id + " does not have property '" + kv[0] + "'"));
				state = withValue(state, property, kv.length < 2 ? "" : kv[1].trim(), id);
			}
		}
		return state;
	}

	private static <T extends Comparable<T>> net.minecraft.world.level.block.state.BlockState withValue(net.minecraft.world.level.block.state.BlockState state,
			net.minecraft.world.level.block.state.properties.Property<T> property, String value, String id) throws CommandSyntaxException {
		for (T possible : property.getPossibleValues())
			if (possible.toString().equals(value))
				return state.m_61124_(property, possible);
		throw new CommandSyntaxException("Block " + id + " does not accept '" + value + "' for " + property.getName() + " property");
	}

	/** The game's own `data merge block <x> <y> <z> <nbt>` (op 2), which the mod runs as text: the tag is merged into the block entity's data. */
	private void registerDataMerge() {
		dispatcher.register(m_82127_("data").requires(source -> source.m_6761_(2))
				.then(m_82127_("merge").then(m_82127_("block").then(blockPos(m_82129_("nbt", com.mojang.brigadier.arguments.StringArgumentType.greedyString()).executes(context -> {
					net.minecraft.core.BlockPos pos = blockPos(context);
					net.minecraft.world.level.block.entity.BlockEntity blockEntity = context.getSource().m_81372_().m_7702_(pos);
					if (blockEntity == null)
						throw new CommandSyntaxException("The target block is not a block entity");
					net.minecraft.nbt.CompoundTag data = blockEntity.save();
					data.m_128391_(net.minecraft.nbt.TextTagReader.read(context.getArgument("nbt", String.class)));
					blockEntity.m_142466_(data);
					blockEntity.m_6596_();
					context.getSource().m_288197_(() -> Component.m_237113_("Modified block data of " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ()), true);
					return 1;
				}))))));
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
