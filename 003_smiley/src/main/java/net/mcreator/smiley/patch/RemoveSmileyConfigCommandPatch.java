/*
 * Hooks command registration at LOWEST priority, so it registers after the other handlers of the
 * same event.
 */
package net.mcreator.smiley.patch;

import net.minecraft.commands.Commands;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers /smileyconfig and its show and reset subcommands as no-ops.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class RemoveSmileyConfigCommandPatch {
	private RemoveSmileyConfigCommandPatch() {
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		// Brigadier merges a literal registered twice into the existing node and takes the newer
		// executor, so earlier /smileyconfig, show and reset executors are replaced while other
		// children remain.
		event.getDispatcher().register(Commands.m_82127_("smileyconfig")
				.executes(context -> 0)
				.then(Commands.m_82127_("show")
						.executes(context -> 0))
				.then(Commands.m_82127_("reset")
						.executes(context -> 0)));
	}
}
