/*
 * Stateless predicate shared through INSTANCE. It lets a command source through only when
 * TerminalModeCommandPatch.canUse accepts it, which is when m_6761_(2) returns true.
 */
package net.mcreator.smiley.patch;

import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;

public final class TerminalModeCommandPatch$PermissionPredicate implements Predicate<CommandSourceStack> {
	public static final TerminalModeCommandPatch$PermissionPredicate INSTANCE = new TerminalModeCommandPatch$PermissionPredicate();

	private TerminalModeCommandPatch$PermissionPredicate() {
	}

	@Override
	public boolean test(CommandSourceStack source) {
		return TerminalModeCommandPatch.canUse(source);
	}
}
