/*
 * Standalone screen that shows the forest and moon-mission maps as two text cards with hover
 * borders. A left click on a card passes the parent screen and the chosen map to
 * MoonMapSelectEvents.openWorldCreation, and Escape returns to the parent without choosing. The
 * card layout is computed separately in the render and click handlers from the same formulas.
 */
package net.mcreator.smiley.moon.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class MoonMapSelectScreen extends Screen {

	/**
	 * Gamemode screen handed to openWorldCreation after a choice, or reopened on Escape.
	 */
	private final Screen parent;

	public MoonMapSelectScreen(Screen parent) {
		super(Component.m_237113_("Choose Map"));
		this.parent = parent;
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		int screenWidth = this.f_96543_;
		int screenHeight = this.f_96544_;

		graphics.m_280509_(0, 0, screenWidth, screenHeight, 0xEE07090E);

		// Example with width 320: cardWidth = min(210, 128) = 128, leftX = 160-128-13 = 19, rightX
		// = 173, with a 26 px gap between the cards.
		int cardWidth = Math.min(210, screenWidth / 2 - 32);
		int cardHeight = Math.min(260, screenHeight - 96);
		int gap = 26;
		int leftX = screenWidth / 2 - cardWidth - gap / 2;
		int rightX = screenWidth / 2 + gap / 2;
		int cardY = 58;

		drawCard(graphics, leftX, cardY, cardWidth, cardHeight, "THE FOREST", "Normal survival", mouseX, mouseY,
				0xFF9DB3A2, 0xFF263A2F);

		drawCard(graphics, rightX, cardY, cardWidth, cardHeight, "THE MOON MISSION", "Oxygen survival", mouseX, mouseY,
				0xFFC9D8E8, 0xFF293141);

		graphics.m_280488_(this.f_96547_, "Choose Map", screenWidth / 2 - this.f_96547_.m_92895_("Choose Map") / 2, 24, 0xFFFFFFFF);
		graphics.m_280488_(this.f_96547_, "This happens before gamemode selection.", screenWidth / 2 - this.f_96547_.m_92895_("This happens before gamemode selection.") / 2, screenHeight - 26,
				0xFFBFC7D5);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (button != 0)
			return super.m_6375_(mouseX, mouseY, button);

		int screenWidth = this.f_96543_;
		int screenHeight = this.f_96544_;

		// These values must stay identical to the ones in the render method, or clicks would land
		// on different areas than the ones drawn.
		int cardWidth = Math.min(210, screenWidth / 2 - 32);
		int cardHeight = Math.min(260, screenHeight - 96);
		int gap = 26;
		int leftX = screenWidth / 2 - cardWidth - gap / 2;
		int rightX = screenWidth / 2 + gap / 2;
		int cardY = 58;

		if (inside(mouseX, mouseY, leftX, cardY, cardWidth, cardHeight)) {
			MoonMapSelectEvents.openWorldCreation(parent, false);
			return true;
		}

		if (inside(mouseX, mouseY, rightX, cardY, cardWidth, cardHeight)) {
			MoonMapSelectEvents.openWorldCreation(parent, true);
			return true;
		}

		// Clicks outside both cards fall through to the base Screen handling.
		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// 256 is the GLFW key code for Escape; it leaves without choosing a map.
		if (keyCode == 256) {
			Minecraft.m_91087_().m_91152_(parent);
			return true;
		}

		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	private void drawCard(GuiGraphics graphics, int x, int y, int width, int height, String title, String subtitle, int mouseX, int mouseY, int hoverBorderColor, int fillColor) {
		boolean hovered = inside(mouseX, mouseY, x, y, width, height);
		graphics.m_280509_(x - 2, y - 2, x + width + 2, y + height + 2, hovered ? hoverBorderColor : 0xFF141820);
		graphics.m_280509_(x, y, x + width, y + height, fillColor);
		// A 44 px dark banner centred on the card's middle; the title sits 5 px above that centre
		// line.
		int bannerY = y + height / 2 - 22;
		graphics.m_280509_(x, bannerY, x + width, bannerY + 44, 0x88000000);
		int titleWidth = this.f_96547_.m_92895_(title);
		graphics.m_280488_(this.f_96547_, title, x + width / 2 - titleWidth / 2, y + height / 2 - 5, 0xFFFFFFFF);
		graphics.m_280488_(this.f_96547_, subtitle, x + width / 2 - this.f_96547_.m_92895_(subtitle) / 2, y + height - 28, 0xFFD9DEE8);
	}

	/**
	 * Inclusive on all four edges, the same test the overlay uses.
	 */
	private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
		return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
	}

}
