/*
 * Brigadier command bound to one fixed SmileyGamemode. Its reply is "<mode> mode enabled.", where
 * <mode> is String.valueOf of the enum value, and the work is passed to
 * TerminalModeCommandPatch.runMode.
 */
package net.mcreator.smiley.patch;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.smiley.injected.SmileyGamemode;
import net.minecraft.commands.CommandSourceStack;

public final class TerminalModeCommandPatch$ModeCommand implements Command<CommandSourceStack> {
	private final SmileyGamemode mode;

	public TerminalModeCommandPatch$ModeCommand(SmileyGamemode mode) {
		this.mode = mode;
	}

	@Override
	public int run(CommandContext<CommandSourceStack> context) {
		return TerminalModeCommandPatch.runMode(context, mode, String.valueOf(mode) + " mode enabled.");
	}
}
