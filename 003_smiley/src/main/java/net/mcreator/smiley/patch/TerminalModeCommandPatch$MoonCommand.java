/*
 * Brigadier command that calls TerminalModeCommandPatch.runMoon with a fixed flag. True starts a
 * moon mission for the executing player, and false selects the forest mission.
 */
package net.mcreator.smiley.patch;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;

public final class TerminalModeCommandPatch$MoonCommand implements Command<CommandSourceStack> {
	private final boolean moon;

	public TerminalModeCommandPatch$MoonCommand(boolean moon) {
		this.moon = moon;
	}

	@Override
	public int run(CommandContext<CommandSourceStack> context) {
		return TerminalModeCommandPatch.runMoon(context, moon);
	}
}
