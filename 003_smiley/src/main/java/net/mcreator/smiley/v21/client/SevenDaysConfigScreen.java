/*
 * A settings screen with one horizontal slider for each ConfigClientState category, stacked 28
 * pixels apart below a title. Clicking a slider's bar with the left button starts a drag that
 * keeps writing the value under the cursor into ConfigClientState. Releasing saves the settings
 * and plays a gravel sound at the new value's volume. Drawing and hit-testing compute the same
 * layout separately, so both must change together.
 */
package net.mcreator.smiley.v21.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

public final class SevenDaysConfigScreen extends Screen {
	private static final int SLIDER_WIDTH = 260;
	private static final int SLIDER_HEIGHT = 12;
	private static final ResourceLocation PREVIEW_SOUND = new ResourceLocation("minecraft", "block.gravel.break");

	/**
	 * The slider being dragged, set on a left click that lands on a bar and cleared on release;
	 * null means drag and release events go to the base screen.
	 */
	private ConfigClientState.Category dragging;

	public SevenDaysConfigScreen() {
		super(Component.m_237113_("7DTL Config"));
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(graphics);
		int centerX = this.f_96543_ / 2;
		// The column is centred vertically but never starts above y 24; hitSlider repeats this
		// formula and must stay in step with it.
		int startY = Math.max(24, this.f_96544_ / 2 - 120);
		graphics.m_280137_(this.f_96547_, "7 DAYS TO LIVE CONFIG", centerX, startY - 18, 15592941);
		int y = startY;
		for (ConfigClientState.Category category : ConfigClientState.Category.values()) {
			drawSlider(graphics, category, centerX - SLIDER_WIDTH / 2, y, mouseX, mouseY);
			y += 28;
		}
		graphics.m_280137_(this.f_96547_, "ESC to close", centerX, y + 10, 10526880);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (button != 0) {
			return super.m_6375_(mouseX, mouseY, button);
		}
		ConfigClientState.Category hit = hitSlider(mouseX, mouseY);
		if (hit == null) {
			return super.m_6375_(mouseX, mouseY, button);
		}
		this.dragging = hit;
		setFromMouse(hit, mouseX);
		return true;
	}

	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		if (this.dragging != null) {
			setFromMouse(this.dragging, mouseX);
			return true;
		}
		return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
	}

	@Override
	public boolean m_6348_(double mouseX, double mouseY, int button) {
		if (this.dragging != null) {
			ConfigClientState.save();
			playPreview(ConfigClientState.get(this.dragging));
			this.dragging = null;
			return true;
		}
		return super.m_6348_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// GLFW key 256 is Escape, so Escape goes through the save-and-close path below.
		if (keyCode == 256) {
			this.m_7379_();
			return true;
		}
		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	@Override
	public void m_7379_() {
		// Saving before clearing the screen keeps changes made since the last release.
		ConfigClientState.save();
		this.f_96541_.m_91152_(null);
	}

	@Override
	public boolean m_6913_() {
		return false;
	}

	private void drawSlider(GuiGraphics graphics, ConfigClientState.Category category, int x, int y, int mouseX, int mouseY) {
		float value = ConfigClientState.get(category);
		// Stored values run from 0 to 2, so a value of 1.0 fills half the 258-pixel inner track
		// (129 px) and reads as 100%.
		int fill = Math.round((SLIDER_WIDTH - 2) * (value / 2.0F));
		boolean hover = mouseX >= x && mouseX <= x + SLIDER_WIDTH && mouseY >= y + 11 && mouseY <= y + 11 + SLIDER_HEIGHT;
		String label = category.label + "  " + Math.round(value * 100.0F) + "%";
		graphics.m_280056_(this.f_96547_, label, x, y, hover ? 16777215 : 14211288, true);
		graphics.m_280509_(x, y + 11, x + SLIDER_WIDTH, y + 11 + SLIDER_HEIGHT, -1441787888);
		graphics.m_280509_(x + 1, y + 12, x + 1 + fill, y + 10 + SLIDER_HEIGHT, -10037505);
		int knob = x + 1 + fill;
		// The knob sits at the fill's end and is 4 px wide, overhanging the bar by 2 px above and
		// below.
		graphics.m_280509_(knob - 2, y + 9, knob + 2, y + 14 + SLIDER_HEIGHT, -1184275);
	}

	private ConfigClientState.Category hitSlider(double mouseX, double mouseY) {
		int centerX = this.f_96543_ / 2;
		int startY = Math.max(24, this.f_96544_ / 2 - 120);
		int index = 0;
		for (ConfigClientState.Category category : ConfigClientState.Category.values()) {
			// The bar starts 11 px under each row's label, matching the rectangles drawn in
			// drawSlider.
			int y = startY + index * 28 + 11;
			if (mouseX >= centerX - SLIDER_WIDTH / 2 && mouseX <= centerX - SLIDER_WIDTH / 2 + SLIDER_WIDTH
					&& mouseY >= y && mouseY <= y + SLIDER_HEIGHT) {
				return category;
			}
			index++;
		}
		return null;
	}

	private void setFromMouse(ConfigClientState.Category category, double mouseX) {
		int left = this.f_96543_ / 2 - SLIDER_WIDTH / 2;
		// The cursor's position across the 260-pixel bar becomes a fraction, clamped to 0..1 and
		// then doubled; a cursor 195 px from the left edge gives 0.75 and stores 1.5.
		float percent = (float) ((mouseX - left) / SLIDER_WIDTH);
		percent = Mth.m_14036_(percent, 0.0F, 1.0F);
		ConfigClientState.set(category, percent * 2.0F);
	}

	private static void playPreview(float volume) {
		Minecraft mc = Minecraft.m_91087_();
		// The volume never drops below 0.05, so a slider set to zero still plays a faint preview;
		// with no attenuation and a relative position it sounds the same wherever the player
		// stands.
		SimpleSoundInstance sound = new SimpleSoundInstance(PREVIEW_SOUND, SoundSource.BLOCKS, Math.max(0.05F, volume), 1.0F,
				SoundInstance.m_235150_(), false, 0, SoundInstance.Attenuation.NONE, 0.0D, 0.0D, 0.0D, true);
		mc.m_91106_().m_120367_(sound);
	}
}
