/*
 * Draws a full-screen red overlay that cycles through four frames while InjectedClientRuntimeHooks
 * reports the effect active. It skips drawing when f_91074_ is null or option f_92062_ is set.
 */
package net.mcreator.smiley.injected;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public final class SmilingEndOverlay {
	private static final int TEXTURE_WIDTH = 1366;
	private static final int TEXTURE_HEIGHT = 768;
	private static final ResourceLocation[] FRAMES = {new ResourceLocation("smiley", "textures/gui/red_screen1.png"), new ResourceLocation("smiley", "textures/gui/red_screen2.png"), new ResourceLocation("smiley", "textures/gui/red_screen3.png"), new ResourceLocation("smiley", "textures/gui/red_screen4.png")};

	private SmilingEndOverlay() {
	}

	public static void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_ || !InjectedClientRuntimeHooks.isSmilingEndOverlayActive()) {
			return;
		}
		// Frames advance every 2 ticks of the level's time, which is 0 when there is no level;
		// time 10 gives (10 / 2) % 4 = 1, the second frame. Alpha is 0.62, rising to 0.80 on times
		// divisible by 4.
		long frameSeed = minecraft.f_91073_ != null ? minecraft.f_91073_.m_46467_() : 0L;
		ResourceLocation texture = FRAMES[(int) ((frameSeed / 2L) % FRAMES.length)];
		float alpha = 0.62F + (frameSeed % 4L == 0L ? 0.18F : 0.0F);
		guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, alpha);
		guiGraphics.m_280163_(texture, 0, 0, 0, 0, screenWidth, screenHeight, TEXTURE_WIDTH, TEXTURE_HEIGHT);
		// Resetting to opaque white keeps the colour from tinting later HUD drawing.
		guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
	}
}
