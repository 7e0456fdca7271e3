/*
 * Once a level in the Level.f_46428_ dimension reaches 4000 ticks of m_46467_ time, checks every
 * 20 ticks for an online player with a fixed name and sends that player a fixed chat message. A
 * flag in TransformationSavedData records delivery, so the message goes to at most one player once
 * per saved world.
 */
package net.mcreator.smiley.transformation;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmellzzySupportMessageEvents {
	private static final long MESSAGE_DELAY_TICKS = 4000L;
	private static final String PLAYER_NAME = "Quillbrook";
	private static final String MESSAGE = "its great to see you again quillbrook! survive 7 days and enjoy the experience, thank you for your support of playing my mods";

	private SmellzzySupportMessageEvents() {
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		// The modulo limits checks to every 20th tick, and the 4000-tick floor delays the first
		// attempt.
		if (event.phase != TickEvent.Phase.END
				|| !(event.level instanceof ServerLevel level)
				|| level.m_46472_() != Level.f_46428_
				|| level.m_46467_() < MESSAGE_DELAY_TICKS
				|| level.m_46467_() % 20L != 0L) {
			return;
		}

		TransformationSavedData data = TransformationSavedData.get(level);
		if (data.isSmellzzyMessageDone()) {
			return;
		}

		// The name comparison ignores case and stops at the first match; if no match is online the
		// flag stays false and the search repeats 20 ticks later.
		for (ServerPlayer player : level.m_6907_()) {
			if (PLAYER_NAME.equalsIgnoreCase(player.m_36316_().getName())) {
				player.m_213846_(Component.m_237113_(MESSAGE));
				data.setSmellzzyMessageDone(true);
				return;
			}
		}
	}
}
