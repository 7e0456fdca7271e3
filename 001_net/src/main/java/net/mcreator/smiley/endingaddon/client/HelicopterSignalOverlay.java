/*
 * Keeps the latest helicopter signal sent to the client and draws a red square on the HUD that
 * points toward the helicopter. updateSignal stores the values together with a timestamp. Each HUD
 * post-render draws the marker while the signal is active. Once the last update is more than 2.5 s
 * old, the marker deactivates. GuiOverlayPersistenceClient reads these fields by name through
 * reflection, so renaming them breaks the marker shown over screens.
 */
package net.mcreator.smiley.endingaddon.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class HelicopterSignalOverlay {
	private static boolean active;
	private static float distance;
	private static float offsetX;
	private static float offsetZ;
	private static long lastUpdateMs;

	private HelicopterSignalOverlay() {
	}

	/**
	 * Zero offsets make atan2 return 0, so the marker points as if the helicopter lay along +X.
	 */
	public static void updateSignal(boolean newActive, float newDistance) {
		updateSignal(newActive, newDistance, 0.0F, 0.0F);
	}

	public static void updateSignal(boolean newActive, float newDistance, float newOffsetX, float newOffsetZ) {
		active = newActive;
		// A negative distance is clamped to 0, which gives the largest dot.
		distance = Math.max(0.0F, newDistance);
		offsetX = newOffsetX;
		offsetZ = newOffsetZ;
		lastUpdateMs = System.currentTimeMillis();
	}

	@SubscribeEvent
	public static void onHudRender(RenderGuiOverlayEvent.Post event) {
		if (!active)
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_)
			return;

		if (System.currentTimeMillis() - lastUpdateMs > 2500L) {
			active = false;
			return;
		}

		int width = minecraft.m_91268_().m_85445_();
		int height = minecraft.m_91268_().m_85446_();
		float playerYaw = minecraft.f_91074_.m_146908_() * ((float) Math.PI / 180F);
		float toHelicopterYaw = (float) Math.atan2(offsetZ, offsetX);
		// Adding 90 degrees means a helicopter straight ahead gives a relative yaw of 0. Then sin
		// is 0 and cos is 1, so the dot sits directly above the centre at height/2 - rangeY.
		float forwardYaw = playerYaw + (float) Math.PI / 2.0F;
		float relativeYaw = Mth.m_14177_((toHelicopterYaw - forwardYaw) * (180.0F / (float) Math.PI)) * ((float) Math.PI / 180.0F);
		// The horizontal and vertical ranges form an ellipse around the screen centre, with
		// minimum half-axes of 42 and 24 pixels.
		int rangeX = Math.max(42, (width / 2) - 36);
		int rangeY = Math.max(24, (height / 2) - 28);
		int centerX = width / 2 + Math.round(Mth.m_14031_(relativeYaw) * rangeX);
		int centerY = (height / 2) - Math.round(Mth.m_14089_(relativeYaw) * rangeY);
		float maxSize = 7.0F;
		float minSize = 2.0F;
		// Worked example: a distance of 0 gives 7, 50 gives 4.25, which rounds to 4, and about 91
		// or more gives the minimum of 2.
		float size = clamp(maxSize - distance * 0.055F, minSize, maxSize);
		int intSize = Math.round(size);
		drawDot(event.getGuiGraphics(), centerX, centerY, intSize, 0xFFFF0000);
	}

	private static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}

	private static void drawDot(GuiGraphics graphics, int x, int y, int size, int color) {
		// The square is 2*size+1 pixels on a side and centred on the point. For example, a size of
		// 7 draws a 15-pixel square.
		graphics.m_280509_(x - size, y - size, x + size + 1, y + size + 1, color);
	}
}
