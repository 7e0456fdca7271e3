package net.mcreator.smiley.client;

import java.util.List;
import java.util.Locale;

import net.mcreator.smiley.client.screen.WorldCreationConfigScreen;
import net.mcreator.smiley.config.SmileyExpansionConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Adds a world mode button to the title screen and, when retro terminal mode is off,
 * sends its singleplayer button straight to the vanilla world selection screen. It also forces a
 * fixed seed on the create-world screen.
 */
@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class VanillaWorldCreationEvents {
	/**
	 * The seed as text, written into both the creation state and the seed field.
	 */
	private static final String FIXED_SEED = "307909456";

	private VanillaWorldCreationEvents() {
	}

	/**
	 * Lowest priority, so it runs after other init handlers. Placed at the top right, under the
	 * TERMINAL button: a width of 427 gives x 309, never less than 8.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onScreenInit(ScreenEvent.Init.Post event) {
		Screen screen = event.getScreen();
		if (!(screen instanceof TitleScreen))
			return;

		int x = Math.max(8, screen.f_96543_ - 118);
		event.addListener(Button.m_253074_(Component.m_237113_("World Mode"), button ->
				Minecraft.m_91087_().m_91152_(new WorldCreationConfigScreen(screen)))
				.m_252987_(x, 32, 110, 20).m_253136_());
	}

	@SubscribeEvent
	public static void onCreateWorldScreenInit(ScreenEvent.Init.Post event) {
		if (!(event.getScreen() instanceof CreateWorldScreen createWorldScreen))
			return;
		// Sets the seed through the creation state; the seed edit box is filled in as well.
		forceSeed(createWorldScreen);
		for (GuiEventListener listener : event.getListenersList()) {
			if (listener instanceof EditBox editBox && editBox.m_6035_().getString().toLowerCase(Locale.ROOT).contains("seed"))
				editBox.m_94144_(FIXED_SEED);
		}
	}

	private static void forceSeed(CreateWorldScreen screen) {
		try {
			WorldCreationUiState uiState = screen.m_267748_();
			String currentSeed = (String) uiState.getClass().getMethod("m_267707_").invoke(uiState);
			if (!FIXED_SEED.equals(currentSeed))
				uiState.getClass().getMethod("m_267759_", String.class).invoke(uiState, FIXED_SEED);
		} catch (ReflectiveOperationException ignored) {
		}
	}

	/**
	 * Highest priority, so the click is cancelled before the title screen handles it. Only the
	 * left button (0) counts.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onMouseButtonPressed(ScreenEvent.MouseButtonPressed.Pre event) {
		if (event.getButton() != 0 || isRetroModeEnabled())
			return;
		if (!(event.getScreen() instanceof TitleScreen titleScreen))
			return;
		// The target is found by hit-testing, because the click has not been dispatched yet.
		if (!isStartGameButton(findHoveredWidget(titleScreen, event.getMouseX(), event.getMouseY())))
			return;

		event.setCanceled(true);
		Minecraft.m_91087_().m_91152_(new SelectWorldScreen(titleScreen));
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onKeyPressed(ScreenEvent.KeyPressed.Pre event) {
		if (isRetroModeEnabled())
			return;
		int keyCode = event.getKeyCode();
		// Enter, keypad Enter and Space activate the focused widget.
		if (keyCode != GLFW.GLFW_KEY_ENTER && keyCode != GLFW.GLFW_KEY_KP_ENTER && keyCode != GLFW.GLFW_KEY_SPACE)
			return;
		if (!(event.getScreen() instanceof TitleScreen titleScreen))
			return;
		if (!(titleScreen.m_7222_() instanceof AbstractWidget widget) || !isStartGameButton(widget))
			return;

		event.setCanceled(true);
		Minecraft.m_91087_().m_91152_(new SelectWorldScreen(titleScreen));
	}

	/**
	 * Retro terminal mode is enabled by default when the setting is missing.
	 */
	private static boolean isRetroModeEnabled() {
		// Any value other than false (a missing one included) counts as enabled.
		return !Boolean.FALSE.equals(SmileyExpansionConfig.COMMON.retroTerminalWorldCreationEnabled.get());
	}

	private static AbstractWidget findHoveredWidget(Screen screen, double mouseX, double mouseY) {
		for (GuiEventListener listener : screen.m_6702_()) {
			// Only widgets that are both visible and active count.
			if (listener instanceof AbstractWidget widget && widget.f_93624_ && widget.f_93623_ && widget.m_5953_(mouseX, mouseY))
				return widget;
		}
		return null;
	}

	private static boolean isStartGameButton(AbstractWidget widget) {
		if (widget == null)
			return false;
		Component component = widget.m_6035_();
		String string = component.getString();
		// Matched by literal label text first, then by the menu.singleplayer translation key.
		if ("Start Game".equalsIgnoreCase(string) || "Singleplayer".equalsIgnoreCase(string) || "Un jugador".equalsIgnoreCase(string))
			return true;
		return component.m_214077_() instanceof TranslatableContents contents
				&& "menu.singleplayer".equals(contents.m_237508_());
	}

}
