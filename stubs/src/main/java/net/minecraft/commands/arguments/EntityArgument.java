// Stand-in for the game class net.minecraft.commands.arguments.EntityArgument: a player selector (@a, @p, @s or a name) resolved to the server's players.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
	private EntityArgument() {}

	public static EntityArgument players() {
		return new EntityArgument();
	}

	@Override
	public String parse(StringReader reader) throws CommandSyntaxException {
		if (reader.canRead() && reader.peek() == '@') {
			reader.skip();
			return "@" + reader.readUnquotedString();
		}
		return reader.readUnquotedString();
	}

	public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		String selector = context.getArgument(name, String.class);
		CommandSourceStack source = context.getSource();
		List<ServerPlayer> all = new ArrayList<>();
		if (source.m_81377_() != null) {
			for (ServerLevel level : source.m_81377_().m_129785_())
				all.addAll(level.m_6907_());
		}
		List<ServerPlayer> found = new ArrayList<>();
		if (selector.equals("@a")) {
			found.addAll(all);
		} else if (selector.equals("@s") || selector.equals("@p")) {
			ServerPlayer self = source.m_230896_();
			if (self != null)
				found.add(self);
			else if (selector.equals("@p") && !all.isEmpty())
				found.add(all.get(0));
		} else {
			for (ServerPlayer player : all) {
				if (player.m_7755_() != null && selector.equals(player.m_7755_().getString()))
					found.add(player);
			}
		}
		if (found.isEmpty())
			throw new CommandSyntaxException("No player was found");
		return found;
	}
}
