/*
 * Draws two timed effects over the whole HUD on the client. One is a black fade that lasts ten
 * seconds and is started by camera mode 3. The other is a shaking, pulsing ending title that lasts
 * nine seconds. Callers start an effect by writing its start and end times into static fields. The
 * one registered overlay reads the clock each frame and draws each effect only while the current
 * time is before that effect's end. Only the butterfly, parasite and moth endings get a title; any
 * other name leaves the state unchanged.
 */
package net.mcreator.smiley.endingaddon.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientEndingDarkOverlay {
	private static final long DARK_DURATION_MS = 10_000L;
	private static final long TITLE_DURATION_MS = 9_000L;

	/**
	 * All timestamps start at zero, so neither effect draws until it is started. A new trigger
	 * replaces the previous time window rather than extending it.
	 */
	private static long darkStartMillis = 0L;
	private static long darkEndMillis = 0L;
	private static long titleStartMillis = 0L;
	private static long titleEndMillis = 0L;
	private static String titleText = "";

	private static final IGuiOverlay OVERLAY = (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
		renderDarkness(guiGraphics, screenWidth, screenHeight);
		renderFinalTitle(guiGraphics, screenWidth, screenHeight, partialTick);
	};

	private ClientEndingDarkOverlay() {
	}

	/**
	 * Only mode 3 starts the fade. Any other mode returns early and leaves a running fade
	 * unchanged.
	 */
	public static void triggerIfMode(int mode) {
		if (mode != 3)
			return;
		long now = System.currentTimeMillis();
		darkStartMillis = now;
		darkEndMillis = now + DARK_DURATION_MS;
	}

	public static void showFinalText(String endingName) {
		String text = titleFor(endingName);
		if (text.isEmpty())
			return;
		long now = System.currentTimeMillis();
		titleText = text;
		titleStartMillis = now;
		titleEndMillis = now + TITLE_DURATION_MS;
	}

	/**
	 * Returns true exactly when showFinalText would store a title for this name. The result screen
	 * uses it to skip drawing its own copy of the title.
	 */
	public static boolean suppressResultTitle(String endingName) {
		return !titleFor(endingName).isEmpty();
	}

	@SubscribeEvent
	public static void registerOverlay(RegisterGuiOverlaysEvent event) {
		event.registerAboveAll("ending_darkness", OVERLAY);
	}

	private static void renderDarkness(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
		long now = System.currentTimeMillis();
		if (now >= darkEndMillis)
			return;

		long elapsed = now - darkStartMillis;
		long remaining = darkEndMillis - now;
		float progress = elapsed / (float) DARK_DURATION_MS;
		// Fade in over the first 12% and out over the last 12%
		float edge = Math.min(progress / 0.12F, remaining / (float) DARK_DURATION_MS / 0.12F);
		// Worked example: 0.6 s in, progress is 0.06, so edge is 0.5 and alpha is 0.5. At 5 s both
		// terms are about 4.17, which clamps to fully dark.
		float alpha = Math.max(0.0F, Math.min(1.0F, edge));

		// Alpha goes into the top byte and RGB stays zero, so the color is black. Full alpha gives
		// 0xFF000000, which is a negative int but still a valid ARGB value.
		int color = ((int) (alpha * 255.0F) << 24);
		guiGraphics.m_280509_(0, 0, screenWidth, screenHeight, color);
	}

	private static void renderFinalTitle(GuiGraphics guiGraphics, int screenWidth, int screenHeight, float partialTick) {
		long now = System.currentTimeMillis();
		if (now >= titleEndMillis || titleText.isEmpty())
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft == null)
			return;

		Font font = minecraft.f_91062_;
		// The horizontal and vertical shake use different frequencies, so the jitter does not
		// trace a simple loop. The scale swings between 2.47 and 2.83.
		float life = (now - titleStartMillis) / 1000.0F;
		float shakeX = (float) Math.sin((life + partialTick) * 33.0F) * 3.5F;
		float shakeY = (float) Math.cos((life + partialTick) * 41.0F) * 2.5F;
		float scale = 2.65F + (float) Math.sin((life + partialTick) * 28.0F) * 0.18F;

		PoseStack poseStack = guiGraphics.m_280168_();
		poseStack.m_85836_();
		// The title is placed at the horizontal centre of the screen and 42 pixels above the
		// vertical centre, plus the shake offsets.
		poseStack.m_252880_(screenWidth / 2.0F + shakeX, screenHeight / 2.0F - 42.0F + shakeY, 0.0F);
		poseStack.m_85841_(scale, scale, scale);
		guiGraphics.m_280137_(font, titleText, 0, 0, 0xFFFFD8D8);
		poseStack.m_85849_();
	}

	/**
	 * Names must match exactly, including case. A null name returns an empty string because equals
	 * is called on the literal.
	 */
	private static String titleFor(String endingName) {
		if ("butterfly".equals(endingName))
			return "BUTTERFLY ENDING";
		if ("parasite".equals(endingName))
			return "PARASITE ENDING";
		if ("moth".equals(endingName))
			return "MOTH ENDING";
		return "";
	}
}
