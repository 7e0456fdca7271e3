/*
 * Draws a moon-phase icon centred near the top of the screen, but only when the client has
 * selected the BLOOD_MOON gamemode and the level's day time, wrapped into 0..23999, lies in
 * 13000..22999. The phase picks one 32x32 cell of a 128x64 sheet, which is drawn scaled to 72
 * pixels.
 */
package net.mcreator.smiley.injected;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public final class BloodMoonOverlay {

	private static final ResourceLocation BLOOD_MOON_TEXTURE = new ResourceLocation("smiley", "textures/gui/blood_moon_phases.png");
	private static final int TEXTURE_WIDTH = 128;
	private static final int TEXTURE_HEIGHT = 64;
	private static final int PHASE_WIDTH = 32;
	private static final int PHASE_HEIGHT = 32;
	private static final int RENDER_SIZE = 72;

	private BloodMoonOverlay() {
	}

	public static void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer player = minecraft.f_91074_;
		// hasSelectedMode is tested before getSelectedMode, so the mode is only read once one
		// exists.
		if (player == null || minecraft.f_91066_.f_92062_ || !SmileyGamemodeClientState.hasSelectedMode() || SmileyGamemodeClientState.getSelectedMode() != SmileyGamemode.BLOOD_MOON)
			return;

		// floorMod keeps the value in 0..23999 even when the raw count is negative or spans many
		// days.
		long dayTime = Math.floorMod(player.m_9236_().m_46468_(), 24000L);
		if (dayTime < 13000L || dayTime >= 23000L)
			return;

		int phase = Math.floorMod(player.m_9236_().m_46941_(), 8);
		// The sheet is four cells wide and two high. Phase 5 gives u = 32 and v = 32, which is the
		// second cell of the lower row.
		int u = (phase % 4) * PHASE_WIDTH;
		int v = (phase / 4) * PHASE_HEIGHT;

		// Centres the icon horizontally: a width of 320 gives x = 124.
		int x = (screenWidth - RENDER_SIZE) / 2;
		int y = 12;
		// The padded backing rectangle is drawn first, so the icon sits on top of it.
		guiGraphics.m_280509_(x - 6, y - 6, x + RENDER_SIZE + 6, y + RENDER_SIZE + 6, 0x55100000);
		guiGraphics.m_280411_(BLOOD_MOON_TEXTURE, x, y, RENDER_SIZE, RENDER_SIZE, u, v, PHASE_WIDTH, PHASE_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
	}
}
