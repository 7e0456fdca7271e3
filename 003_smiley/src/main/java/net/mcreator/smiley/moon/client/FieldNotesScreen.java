/*
 * Renders a two-page notes screen: it fills the screen with a color, scales a page texture into a
 * centered square, lays that page's word-wrapped text over it, and adds a page counter and two
 * arrow boxes. The page field is the only mutable state. The mouse and key handlers keep it within
 * 0 to PAGE_COUNT - 1, and the click code recomputes the same square layout as the drawing code.
 */
package net.mcreator.smiley.moon.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class FieldNotesScreen extends Screen {
	private static final int PAGE_COUNT = 2;
	/**
	 * One texture per page, indexed by page; the static block fills it with two-digit names,
	 * page_00.png and page_01.png.
	 */
	private static final ResourceLocation[] PAGE_TEXTURES = new ResourceLocation[PAGE_COUNT];
	private static final int BASE_TEXTURE_SIZE = 512;
	static {
		for (int i = 0; i < PAGE_TEXTURES.length; i++) {
			PAGE_TEXTURES[i] = new ResourceLocation("smiley",
					"textures/gui/field_notes/page_" + String.format("%02d", i) + ".png");
		}
	}
	/**
	 * Indexed by page alongside PAGE_TEXTURES, so it needs exactly PAGE_COUNT entries; a \n\n
	 * yields an empty paragraph that adds only a gap.
	 */
	private static final String[] PAGES = new String[] {
			"DARIEN'S FIELD NOTES\n\nCenter 13 was not abandoned by accident. The forest reacts to fear, hunger, machines and old signals. If you are reading this, build a radio before the seventh day passes.\n\nFind or craft Battery A, Battery B, Battery C and the Antenna. The radio will not work while the satellite generator keeps blocking the signal.",
			"ESCAPE PLAN\n\n1. Place the Radio.\n2. Install all three batteries and the Antenna.\n3. Use the MAP to locate the satellite.\n4. Destroy the generator with Reinforced Dynamite.\n5. Return to the Radio and call rescue.\n\nIf you wait past day 7, the radio rescue path is gone."
	};

	private int page;

	public FieldNotesScreen() {
		super(Component.m_237113_("Darien's Field Notes"));
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		int screenWidth = this.f_96543_;
		int screenHeight = this.f_96544_;
		g.m_280509_(0, 0, screenWidth, screenHeight, 0xE6000000);
		int margin = 24;
		int maxWidth = screenWidth - margin * 2;
		int maxHeight = screenHeight - 42;
		// The page side is the smaller free dimension, capped at the texture's 512: an 854 by 480
		// screen gives min(806, 438, 512) = 438, placed at x 208, y 21.
		int pageSize = Math.min(Math.min(maxWidth, maxHeight), BASE_TEXTURE_SIZE);
		int x = (screenWidth - pageSize) / 2;
		int y = (screenHeight - pageSize) / 2;
		drawScaledTexture(g, PAGE_TEXTURES[page], x, y, pageSize, pageSize, BASE_TEXTURE_SIZE, BASE_TEXTURE_SIZE);
		// Insets scale with the page, with floors of 24, 34 and 48: a 438 page starts the text 31
		// right and 36 down, and makes it 376 wide.
		int textX = x + Math.max(24, pageSize / 14);
		int textY = y + Math.max(34, pageSize / 12);
		int textWidth = pageSize - Math.max(48, pageSize / 7);
		g.m_280509_(textX - 10, textY - 10, textX + textWidth + 10, y + pageSize - 48, 0xAA1D1712);
		drawWrapped(g, PAGES[page], textX, textY, textWidth, 0xFFEFE4CB);
		g.m_280137_(this.f_96547_, (page + 1) + " / " + PAGE_COUNT, x + pageSize / 2, y + pageSize - 28, 0xFFE8D4AA);
		drawArrow(g, x + 22, y + pageSize - 38, false, page > 0);
		drawArrow(g, x + pageSize - 42, y + pageSize - 38, true, page < PAGE_COUNT - 1);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (button == 0) {
			// Same layout math as the drawing code; change both together or clicks miss the
			// arrows.
			int margin = 24;
			int maxWidth = this.f_96543_ - margin * 2;
			int maxHeight = this.f_96544_ - 42;
			int pageSize = Math.min(Math.min(maxWidth, maxHeight), BASE_TEXTURE_SIZE);
			int x = (this.f_96543_ - pageSize) / 2;
			int y = (this.f_96544_ - pageSize) / 2;
			// Click areas are 48 by 42, wider than the 32-pixel arrow boxes drawn; a click at an
			// end page falls through to the superclass.
			if (inside(mouseX, mouseY, x + 14, y + pageSize - 52, 48, 42) && page > 0) {
				page--;
				return true;
			}
			if (inside(mouseX, mouseY, x + pageSize - 62, y + pageSize - 52, 48, 42) && page < PAGE_COUNT - 1) {
				page++;
				return true;
			}
		}
		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// Key 256 calls m_7379_; keys 262, 257 and 32 advance and 263 goes back, each only while
		// the page can move, otherwise the key goes to the superclass.
		if (keyCode == 256) {
			this.m_7379_();
			return true;
		}
		if ((keyCode == 262 || keyCode == 257 || keyCode == 32) && page < PAGE_COUNT - 1) {
			page++;
			return true;
		}
		if (keyCode == 263 && page > 0) {
			page--;
			return true;
		}
		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	private void drawWrapped(GuiGraphics g, String text, int x, int y, int maxWidth, int color) {
		int currentY = y;
		// Lines step 12 pixels, and each paragraph, even an empty one, adds 8 more.
		for (String paragraph : text.split("\\n")) {
			for (String line : wrap(paragraph, maxWidth)) {
				g.m_280488_(this.f_96547_, line, x, currentY, color);
				currentY += 12;
			}
			currentY += 8;
		}
	}

	/**
	 * Greedy wrap by spaces using font width: a word joins the line if the result still fits, else
	 * the line is emitted and the word starts a new one. A lone word that is too wide stays whole,
	 * and empty text gives no lines.
	 */
	private List<String> wrap(String text, int maxWidth) {
		List<String> lines = new ArrayList<>();
		StringBuilder line = new StringBuilder();
		for (String word : text.split(" ")) {
			String candidate = line.length() == 0 ? word : line + " " + word;
			if (this.f_96547_.m_92895_(candidate) > maxWidth && line.length() > 0) {
				lines.add(line.toString());
				line.setLength(0);
				line.append(word);
			} else {
				line.setLength(0);
				line.append(candidate);
			}
		}
		if (line.length() > 0)
			lines.add(line.toString());
		return lines;
	}

	private void drawArrow(GuiGraphics g, int x, int y, boolean right, boolean enabled) {
		int color = enabled ? 0xFFE8D4AA : 0x667C6B56;
		g.m_280509_(x - 4, y - 4, x + 28, y + 28, enabled ? 0x8831261D : 0x55201814);
		g.m_280137_(this.f_96547_, right ? ">" : "<", x + 12, y + 6, color);
	}

	private boolean inside(double mx, double my, int x, int y, int w, int h) {
		return mx >= x && mx <= x + w && my >= y && my <= y + h;
	}

	/**
	 * Translates to x,y and scales by width/textureWidth, e.g. 438/512 ≈ 0.855, so the full 512
	 * image fills the square; the paired opening and closing pose calls keep that scale off later
	 * draws.
	 */
	private void drawScaledTexture(GuiGraphics g, ResourceLocation texture, int x, int y, int width, int height, int textureWidth, int textureHeight) {
		g.m_280168_().m_85836_();
		g.m_280168_().m_252880_(x, y, 0);
		g.m_280168_().m_85841_((float) width / textureWidth, (float) height / textureHeight, 1);
		g.m_280163_(texture, 0, 0, 0, 0, textureWidth, textureHeight, textureWidth, textureHeight);
		g.m_280168_().m_85849_();
	}
}
