/*
 * On the client, adds a TERMINAL button to the title screen once it has initialized, at lowest
 * priority so other listeners run first; clicking it opens RetroTerminalWorldScreen with the title
 * screen passed in.
 */
package net.mcreator.smiley.moon.client;

import net.mcreator.smiley.client.screen.RetroTerminalWorldScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class MoonTitleScreenEntryPatch {
	private MoonTitleScreenEntryPatch() {
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onScreenInit(ScreenEvent.Init.Post event) {
		Screen screen = event.getScreen();
		if (!(screen instanceof TitleScreen))
			return;
		// A 110-wide button with an 8-pixel right margin: an 854-wide screen puts it at 736, and
		// below a width of 126 it pins to 8.
		int x = Math.max(8, screen.f_96543_ - 118);
		event.addListener(Button.m_253074_(Component.m_237113_("TERMINAL"), button -> Minecraft.m_91087_().m_91152_(new RetroTerminalWorldScreen(screen)))
				.m_252987_(x, 8, 110, 20)
				.m_253136_());
	}
}
