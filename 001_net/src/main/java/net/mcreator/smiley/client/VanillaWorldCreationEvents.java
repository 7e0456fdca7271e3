/*
 * Adds a World Mode button to the title screen and, unless retro mode is on, intercepts activation
 * of the singleplayer button so that a SelectWorldScreen opens directly. onScreenInit runs at
 * lowest priority after the title screen is built and adds the button near the top-right corner.
 * The mouse and key handlers run at highest priority and find the activated widget: the hovered
 * one for clicks, the focused one for keys. They test its label with isStartGameButton, then
 * cancel the event before opening the new screen, so the title screen's own handling does not also
 * run.
 */
package net.mcreator.smiley.client;

import net.mcreator.smiley.client.screen.WorldCreationConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class VanillaWorldCreationEvents {

	private VanillaWorldCreationEvents() {
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onScreenInit(ScreenEvent.Init.Post event) {
		if (!(event.getScreen() instanceof TitleScreen screen)) {
			return;
		}

		int buttonWidth = 110;
		// Places the button 8 pixels in from the right edge, clamped to at least 8 from the left;
		// with f_96543_ at 400 this gives 400 - 110 - 8 = 282, and with 100 it gives -18, which is
		// clamped to 8.
		int x = Math.max(8, screen.f_96543_ - buttonWidth - 8);

		Button button = Button.m_253074_(
				Component.m_237113_("World Mode"),
				btn -> Minecraft.m_91087_().m_91152_(new WorldCreationConfigScreen(screen))).m_252987_(x, 8, buttonWidth, 20).m_253136_();

		event.addListener(button);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onMouseButtonPressed(ScreenEvent.MouseButtonPressed.Pre event) {
		// 0 is the left mouse button
		if (event.getButton() != 0 || isRetroModeEnabled()) {
			return;
		}

		if (!(event.getScreen() instanceof TitleScreen screen)) {
			return;
		}

		// Null when no widget is under the pointer, which isStartGameButton treats as false.
		AbstractWidget clicked = findHoveredWidget(screen, event.getMouseX(), event.getMouseY());
		if (!isStartGameButton(clicked)) {
			return;
		}

		event.setCanceled(true);
		Minecraft.m_91087_().m_91152_(new SelectWorldScreen(screen));
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onKeyPressed(ScreenEvent.KeyPressed.Pre event) {
		if (isRetroModeEnabled()) {
			return;
		}

		int keyCode = event.getKeyCode();
		// Enter, keypad Enter and Space
		if (keyCode != 257 && keyCode != 335 && keyCode != 32) {
			return;
		}

		if (!(event.getScreen() instanceof TitleScreen titleScreen)) {
			return;
		}

		GuiEventListener focused = titleScreen.m_7222_();
		if (!(focused instanceof AbstractWidget widget) || !isStartGameButton(widget)) {
			return;
		}

		event.setCanceled(true);
		Minecraft.m_91087_().m_91152_(new SelectWorldScreen(titleScreen));
	}

	private static boolean isRetroModeEnabled() {
		return true;
	}

	private static AbstractWidget findHoveredWidget(Screen screen, double mouseX, double mouseY) {
		for (GuiEventListener listener : screen.m_6702_()) {
			// Takes the first widget, in the order of m_6702_, that passes both flags and the
			// m_5953_ test, so later overlapping widgets are never checked.
			if (listener instanceof AbstractWidget widget && widget.f_93624_ && widget.f_93623_ && widget.m_5953_(mouseX, mouseY)) {
				return widget;
			}
		}
		return null;
	}

	private static boolean isStartGameButton(AbstractWidget widget) {
		if (widget == null) {
			return false;
		}

		Component component = widget.m_6035_();
		String text = component.getString();
		// Matches the listed visible labels case-insensitively, while the translation key check
		// below also covers labels in other languages.
		if ("Start Game".equalsIgnoreCase(text) || "Singleplayer".equalsIgnoreCase(text) || "Un jugador".equalsIgnoreCase(text)) {
			return true;
		}

		return component.m_214077_() instanceof TranslatableContents contents && "menu.singleplayer".equals(contents.m_237508_());
	}
}
