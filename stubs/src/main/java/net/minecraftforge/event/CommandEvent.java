// Stand-in for the Forge event net.minecraftforge.event.CommandEvent: posted before a parsed command runs; cancelling it
// stops the command.
package net.minecraftforge.event;

import com.mojang.brigadier.ParseResults;
import net.minecraft.commands.CommandSourceStack;

public class CommandEvent extends net.minecraftforge.eventbus.api.Event {
	private final ParseResults<CommandSourceStack> parse;

	public CommandEvent(ParseResults<CommandSourceStack> parse) {
		this.parse = parse;
	}

	public ParseResults<CommandSourceStack> getParseResults() {
		return parse;
	}
}
