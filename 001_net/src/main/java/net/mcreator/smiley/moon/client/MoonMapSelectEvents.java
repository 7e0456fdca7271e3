/*
 * Lays a two-card map chooser (forest or moon) over one specific gamemode selection screen, which
 * is recognised by its exact class name. Screen-opening events and an identity check on each use
 * tie a "map chosen" flag to the current instance of that screen. While the flag is false, the
 * post-render handler draws the cards and the highest-priority mouse handler swallows left clicks
 * and hit-tests them against the same layout. Picking a card records the choice through
 * MoonMissionMode on the client, sends a MoonMapChoicePacket to the server and sets the flag,
 * which hides the overlay. openWorldCreation lets MoonMapSelectScreen make the choice first and
 * then open the gamemode screen with the overlay already satisfied.
 */
package net.mcreator.smiley.moon.client;

import net.mcreator.smiley.SmileyMod;
import net.mcreator.smiley.moon.MoonMissionMode;
import net.mcreator.smiley.moon.network.MoonMapChoicePacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class MoonMapSelectEvents {
	private static final ResourceLocation FOREST_MAP_TEXTURE = new ResourceLocation("smiley",
			"textures/gui/the_forest_in_selection.png");
	private static final ResourceLocation MOON_MAP_TEXTURE = new ResourceLocation("smiley",
			"textures/gui/the_moon_mission_in_selection.png");
	/**
	 * Screen instance that mapSelectedForScreen belongs to; it is compared by identity, not by
	 * class.
	 */
	private static Screen currentGamemodeScreen;
	/**
	 * While false, the overlay is drawn and left clicks are consumed; a card click sets it to
	 * true.
	 */
	private static boolean mapSelectedForScreen;

	private MoonMapSelectEvents() {
	}

	@SubscribeEvent
	public static void onScreenOpening(ScreenEvent.Opening event) {
		Screen newScreen = event.getNewScreen();
		// Every opening of the gamemode screen resets the choice, so reopening the screen shows
		// the overlay again.
		if (isGamemodeSelection(newScreen)) {
			currentGamemodeScreen = newScreen;
			mapSelectedForScreen = false;
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onMouseButtonPressed(ScreenEvent.MouseButtonPressed.Pre event) {
		// Only button 0 (left) is intercepted; other buttons reach the screen as usual.
		if (!needsMapSelection(event.getScreen()) || event.getButton() != 0)
			return;

		// Cancelling comes before the hit test, so even a left click outside both cards never
		// reaches the widgets underneath while the overlay is up.
		event.setCanceled(true);
		handleMapClick(event.getScreen(), event.getMouseX(), event.getMouseY());
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onRenderPost(ScreenEvent.Render.Post event) {
		if (!needsMapSelection(event.getScreen()))
			return;

		drawMapSelection(event.getScreen(), event.getGuiGraphics(), event.getMouseX(), event.getMouseY());
	}

	private static boolean needsMapSelection(Screen screen) {
		if (!isGamemodeSelection(screen))
			return false;
		// A different instance starts with no choice, even if no Opening event recorded it.
		if (screen != currentGamemodeScreen) {
			currentGamemodeScreen = screen;
			mapSelectedForScreen = false;
		}
		return !mapSelectedForScreen;
	}

	private static boolean isGamemodeSelection(Screen screen) {
		// Matching on the exact class name means subclasses of that screen do not count as
		// gamemode selection.
		return screen != null && "net.mcreator.smiley.injected.SmileyGamemodeSelectionScreen"
				.equals(screen.getClass().getName());
	}

	private static void handleMapClick(Screen screen, double mouseX, double mouseY) {
		// Uses the same layout as drawMapSelection, so the clickable areas match the drawn cards.
		int[] layout = mapLayout(screen.f_96543_, screen.f_96544_);
		int leftX = layout[0], rightX = layout[1], cardY = layout[2], cardWidth = layout[3], cardHeight = layout[4];
		// A click in the gap or outside both cards selects nothing and the overlay stays.
		if (inside(mouseX, mouseY, leftX, cardY, cardWidth, cardHeight)) {
			selectMap(false);
		} else if (inside(mouseX, mouseY, rightX, cardY, cardWidth, cardHeight)) {
			selectMap(true);
		}
	}

	private static void selectMap(boolean moon) {
		mapSelectedForScreen = true;
		MoonMissionMode.selectMoonOnClient(moon);
		SmileyMod.PACKET_HANDLER.sendToServer(new MoonMapChoicePacket(moon));
	}

	/**
	 * Package-private entry point used by MoonMapSelectScreen.
	 */
	static void openWorldCreation(Screen gamemodeScreen, boolean moon) {
		selectMap(moon);
		Minecraft.m_91087_().m_91152_(gamemodeScreen);
		// Opening the gamemode screen clears the flag in onScreenOpening, so it is set again.
		mapSelectedForScreen = true;
	}

	private static void drawMapSelection(Screen screen, GuiGraphics graphics, int mouseX, int mouseY) {
		int screenWidth = screen.f_96543_, screenHeight = screen.f_96544_;
		// An almost opaque black fill hides the gamemode screen beneath the cards.
		graphics.m_280509_(0, 0, screenWidth, screenHeight, 0xF0000000);
		int[] layout = mapLayout(screenWidth, screenHeight);
		int leftX = layout[0], rightX = layout[1], cardY = layout[2], cardWidth = layout[3], cardHeight = layout[4];
		// The heading sits 28 px above the cards but is never drawn above y = 12.
		graphics.m_280137_(Minecraft.m_91087_().f_91062_, "SELECT MAP", screenWidth / 2, Math.max(12, cardY - 28), 0xFFFFFFFF);
		// 275x390 and 283x385 are the pixel sizes of the two textures, which drawCard scales to
		// the card size.
		drawCard(graphics, FOREST_MAP_TEXTURE, leftX, cardY, cardWidth, cardHeight, 275, 390,
				inside(mouseX, mouseY, leftX, cardY, cardWidth, cardHeight));
		drawCard(graphics, MOON_MAP_TEXTURE, rightX, cardY, cardWidth, cardHeight, 283, 385,
				inside(mouseX, mouseY, rightX, cardY, cardWidth, cardHeight));
	}

	/**
	 * Example at 480x270: gap = max(18, min(42, 20)) = 20, height = min(178, 390) = 178, width =
	 * round(178*0.72) = 128; 276 is not above 452, so the size stays; cardY = max(42, 46+12) = 58,
	 * leftX = 240-128-10 = 102, rightX = 250. On narrow screens the width shrinks to fit 14 px
	 * margins (at least 90) and the height is recomputed to keep the 0.72 ratio.
	 */
	private static int[] mapLayout(int screenWidth, int screenHeight) {
		int gap = Math.max(18, Math.min(42, screenWidth / 24));
		int cardHeight = Math.min(screenHeight - 92, 390);
		int cardWidth = Math.round(cardHeight * 0.72F);
		if (cardWidth * 2 + gap > screenWidth - 28) {
			cardWidth = Math.max(90, (screenWidth - 28 - gap) / 2);
			cardHeight = Math.round(cardWidth / 0.72F);
		}
		int cardY = Math.max(42, (screenHeight - cardHeight) / 2 + 12);
		int leftX = screenWidth / 2 - cardWidth - gap / 2;
		int rightX = screenWidth / 2 + gap / 2;
		return new int[] { leftX, rightX, cardY, cardWidth, cardHeight };
	}

	private static void drawCard(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height,
			int imageWidth, int imageHeight, boolean hovered) {
		// A 3 px frame: solid white when hovered, translucent grey otherwise.
		graphics.m_280509_(x - 3, y - 3, x + width + 3, y + height + 3, hovered ? 0xFFFFFFFF : 0xAA777777);
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(x, y, 0);
		// The push/pop pair keeps this translate and scale from leaking into later draws; the
		// scale maps the full native image onto the card.
		graphics.m_280168_().m_85841_((float) width / imageWidth, (float) height / imageHeight, 1F);
		graphics.m_280163_(texture, 0, 0, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
		graphics.m_280168_().m_85849_();
		// Hovered cards also get a faint white tint over the image.
		if (hovered)
			graphics.m_280509_(x, y, x + width, y + height, 0x22FFFFFF);
	}

	private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
		// All four edges count as inside.
		return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
	}
}
