/*
 * Registers five root commands when Forge fires command registration, and each one is gated by
 * canUse. The story, bloodmoon and nightmare commands set the gamemode of the source's level,
 * while moonmission and forestmission mark the executing player for a mission. runMode and runMoon
 * are public so the separate command and predicate classes can reuse them. Both return 1 on
 * success, and 0 when the source has no level or no player.
 */
package net.mcreator.smiley.patch;

import com.mojang.brigadier.context.CommandContext;

import net.mcreator.smiley.injected.SmileyGamemode;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.moon.MoonMissionMode;
import net.mcreator.smiley.moon.world.MoonMissionRuntime;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class TerminalModeCommandPatch {
	private TerminalModeCommandPatch() {
	}

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		// These registrations use fixed reply text. TerminalModeCommandPatch$ModeCommand instead
		// builds its text from the enum value.
		registerMode(event, "story", SmileyGamemode.STORY, "Story mode enabled.");
		registerMode(event, "bloodmoon", SmileyGamemode.BLOOD_MOON, "Bloodmoon mode enabled.");
		registerMode(event, "nightmare", SmileyGamemode.NIGHTMARE, "Nightmare mode enabled.");

		event.getDispatcher().register(Commands.m_82127_("moonmission")
				.requires(TerminalModeCommandPatch::canUse)
				.executes(context -> runMoon(context, true)));
		event.getDispatcher().register(Commands.m_82127_("forestmission")
				.requires(TerminalModeCommandPatch::canUse)
				.executes(context -> runMoon(context, false)));
	}

	private static void registerMode(RegisterCommandsEvent event, String name, SmileyGamemode gamemode, String message) {
		event.getDispatcher().register(Commands.m_82127_(name)
				.requires(TerminalModeCommandPatch::canUse)
				.executes(context -> runMode(context, gamemode, message)));
	}

	public static int runMode(CommandContext<CommandSourceStack> context, SmileyGamemode gamemode, String message) {
		CommandSourceStack source = context.getSource();
		ServerLevel level = source.m_81372_();
		if (level == null) {
			return 0;
		}
		// The gamemode is applied to the source's whole level, not to one player. The null and
		// false arguments are passed to SmileyGamemodeHooks exactly as written here.
		SmileyGamemodeHooks.setGamemode(level, null, gamemode, false);
		source.m_288197_(() -> Component.m_237113_(message), true);
		return 1;
	}

	public static int runMoon(CommandContext<CommandSourceStack> context, boolean moon) {
		// When the source has no player, nothing is marked and the command result is 0.
		ServerPlayer player = context.getSource().m_230896_();
		if (player == null) {
			return 0;
		}
		// Only the moon branch starts a runtime mission through MoonMissionRuntime. The forest
		// branch only marks the player.
		if (moon) {
			MoonMissionMode.markMoon(player);
			MoonMissionRuntime.startMoonMission(player);
			context.getSource().m_288197_(() -> Component.m_237113_("Moon mission started."), true);
		} else {
			MoonMissionMode.markForest(player);
			context.getSource().m_288197_(() -> Component.m_237113_("Forest mission selected."), true);
		}
		return 1;
	}

	public static boolean canUse(CommandSourceStack source) {
		return source.m_6761_(2);
	}
}
