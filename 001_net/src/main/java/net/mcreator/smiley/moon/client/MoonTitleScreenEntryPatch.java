/*
 * Intercepts left clicks and Enter/Space presses on the title screen. When one would trigger the
 * singleplayer button, it opens a RetroTerminalWorldScreen instead of doing the default action.
 * Both handlers run at HIGHEST priority on cancelable Pre events, so cancelling keeps the title
 * screen and its button from reacting to the same input. The click path finds the widget under the
 * cursor with findHoveredWidget, and the key path uses the screen's focused listener. Both then
 * decide with isStartGameButton.
 */
package net.mcreator.smiley.moon.client;

import net.mcreator.smiley.client.screen.RetroTerminalWorldScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class MoonTitleScreenEntryPatch {
	private MoonTitleScreenEntryPatch() {
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onMouseButtonPressed(ScreenEvent.MouseButtonPressed.Pre event) {
		// Only button 0, the primary mouse button, on a TitleScreen is handled; any other click or
		// screen passes through untouched.
		if (event.getButton() != 0 || !(event.getScreen() instanceof TitleScreen screen))
			return;
		if (!isStartGameButton(findHoveredWidget(screen, event.getMouseX(), event.getMouseY())))
			return;
		event.setCanceled(true);
		// The title screen instance is handed to the new screen's constructor.
		Minecraft.m_91087_().m_91152_(new RetroTerminalWorldScreen(screen));
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onKeyPressed(ScreenEvent.KeyPressed.Pre event) {
		int key = event.getKeyCode();
		// Enter, keypad Enter or Space
		if ((key != 257 && key != 335 && key != 32) || !(event.getScreen() instanceof TitleScreen screen))
			return;
		// Keyboard activation targets the focused listener rather than the mouse position, so a
		// button selected with Tab and then pressed is caught as well.
		GuiEventListener focused = screen.m_7222_();
		if (!(focused instanceof AbstractWidget widget) || !isStartGameButton(widget))
			return;
		event.setCanceled(true);
		Minecraft.m_91087_().m_91152_(new RetroTerminalWorldScreen(screen));
	}

	/**
	 * Walks the children in the screen's own order and returns the first AbstractWidget whose two
	 * flags are both set and whose bounds contain the point, or null when none match.
	 */
	private static AbstractWidget findHoveredWidget(Screen screen, double mouseX, double mouseY) {
		for (GuiEventListener child : screen.m_6702_()) {
			if (child instanceof AbstractWidget widget && widget.f_93624_ && widget.f_93623_ && widget.m_5953_(mouseX, mouseY))
				return widget;
		}
		return null;
	}

	/**
	 * Matches the visible text first, ignoring case, so "SINGLEPLAYER" counts. Failing that, a
	 * label built from the "menu.singleplayer" translation key matches in any language. A null
	 * widget gives false.
	 */
	private static boolean isStartGameButton(AbstractWidget widget) {
		if (widget == null)
			return false;
		Component message = widget.m_6035_();
		String text = message.getString();
		if ("Start Game".equalsIgnoreCase(text) || "Singleplayer".equalsIgnoreCase(text) || "Un jugador".equalsIgnoreCase(text))
			return true;
		ComponentContents contents = message.m_214077_();
		return contents instanceof TranslatableContents translatable && "menu.singleplayer".equals(translatable.m_237508_());
	}
}
