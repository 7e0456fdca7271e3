/*
 * After a CreateWorldScreen finishes initialising, writes FIXED_SEED into it in two ways. First it
 * sets the seed through reflection on the screen's WorldCreationUiState. Then it sets it in every
 * EditBox whose m_6035_ text contains "seed". A reflection failure is swallowed, so the edit-box
 * pass still runs.
 */
package net.mcreator.smiley.client;

import java.util.Locale;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class VanillaWorldCreationEvents {
	private static final String FIXED_SEED = "307909456";

	private VanillaWorldCreationEvents() {
	}

	@SubscribeEvent
	public static void onScreenInit(ScreenEvent.Init.Post event) {
		Screen screen = event.getScreen();
		if (!(screen instanceof CreateWorldScreen createWorldScreen)) {
			return;
		}
		forceSeed(createWorldScreen);
		for (GuiEventListener listener : event.getListenersList()) {
			// Locale.ROOT keeps the case-insensitive match from depending on the default locale.
			if (listener instanceof EditBox editBox && editBox.m_6035_().getString().toLowerCase(Locale.ROOT).contains("seed")) {
				editBox.m_94144_(FIXED_SEED);
			}
		}
	}

	private static void forceSeed(CreateWorldScreen screen) {
		try {
			WorldCreationUiState uiState = screen.m_267748_();
			// The methods are looked up by name at run time; if one is missing, the exception is
			// caught and the seed is left as it was.
			String currentSeed = (String) uiState.getClass().getMethod("m_267707_").invoke(uiState);
			if (!FIXED_SEED.equals(currentSeed)) {
				uiState.getClass().getMethod("m_267759_", String.class).invoke(uiState, FIXED_SEED);
			}
		} catch (ReflectiveOperationException ignored) {
		}
	}
}
