/*
 * Registers client screen factories for ten menu types from SmileyModMenus, so the client can
 * build the matching screen when a menu of that type opens. The class runs only on the client, on
 * the mod event bus, and does its work during client setup.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.client.gui.ARATHERINTERESTINGTURNOFEVENTSScreen;
import net.mcreator.smiley.client.gui.LoadingScreen;
import net.mcreator.smiley.client.gui.PlayerJoinsMainScreenScreen;
import net.mcreator.smiley.client.gui.RedactedScreen;
import net.mcreator.smiley.client.gui.Screamer1Screen;
import net.mcreator.smiley.client.gui.Screamer2Screen;
import net.mcreator.smiley.client.gui.Screamer3Screen;
import net.mcreator.smiley.client.gui.ShopScreen;
import net.mcreator.smiley.client.gui.ShotoutsScreen;
import net.mcreator.smiley.client.gui.WelcomeScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Binds each menu that the server opens to the screen the client shows for it. Menus that nothing
 * opens get no screen.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SmileyModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// enqueueWork runs the block on the main thread instead of the parallel setup worker.
		// Every binding is made in one batch before any menu can open.
		event.enqueueWork(() -> {
			// Each get() resolves a SmileyModMenus registry object, so menu registration must be
			// finished by client setup. Each menu is paired with the constructor of the screen
			// class of the same name.
			MenuScreens.m_96206_(SmileyModMenus.WELCOME.get(), WelcomeScreen::new);
			MenuScreens.m_96206_(SmileyModMenus.SHOTOUTS.get(), ShotoutsScreen::new);
			MenuScreens.m_96206_(SmileyModMenus.LOADING.get(), LoadingScreen::new);
			MenuScreens.m_96206_(SmileyModMenus.REDACTED.get(), RedactedScreen::new);
			MenuScreens.m_96206_(SmileyModMenus.ARATHERINTERESTINGTURNOFEVENTS.get(), ARATHERINTERESTINGTURNOFEVENTSScreen::new);
			MenuScreens.m_96206_(SmileyModMenus.PLAYER_JOINS_MAIN_SCREEN.get(), PlayerJoinsMainScreenScreen::new);
			MenuScreens.m_96206_(SmileyModMenus.SHOP.get(), ShopScreen::new);
			MenuScreens.m_96206_(SmileyModMenus.SCREAMER_1.get(), Screamer1Screen::new);
			MenuScreens.m_96206_(SmileyModMenus.SCREAMER_2.get(), Screamer2Screen::new);
			MenuScreens.m_96206_(SmileyModMenus.SCREAMER_3.get(), Screamer3Screen::new);
		});
	}
}
