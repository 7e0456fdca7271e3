/*
 * Draws the helicopter direction marker again after every screen render, so it stays visible while
 * a screen is open. It reads, and can clear, HelicopterSignalOverlay's private static fields
 * through reflection. It uses the same 2.5 s timeout as that class. The field handles are looked
 * up once and cached. Its placement differs from the HUD marker: the dot sits on an ellipse around
 * a point one fifth down the screen, and its size depends on distance capped at 80.
 */
package net.mcreator.smiley.endingaddon.client;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class GuiOverlayPersistenceClient {
	/**
	 * These handles point at static fields, so every get and set passes null as the receiver.
	 */
	private static Field activeField;
	private static Field distanceField;
	private static Field offsetXField;
	private static Field offsetZField;
	private static Field lastUpdateMsField;
	/**
	 * Set only after all five lookups succeed. If a lookup fails it stays false, and the lookup is
	 * tried again on the next render.
	 */
	private static boolean reflectionReady;

	private GuiOverlayPersistenceClient() {
	}

	// Draws the helicopter signal on top of open screens as well, reading the HUD overlay's state.
	@SubscribeEvent
	public static void onScreenRender(ScreenEvent.Render.Post event) {
		drawHelicopterSignal(event.getGuiGraphics());
	}

	private static void drawHelicopterSignal(GuiGraphics graphics) {
		if (!prepareReflection())
			return;
		try {
			if (!activeField.getBoolean(null))
				return;
			// More than 2500 ms since the last update clears the shared active flag. That also
			// stops the HUD marker in HelicopterSignalOverlay.
			if (System.currentTimeMillis() - lastUpdateMsField.getLong(null) > 2500L) {
				activeField.setBoolean(null, false);
				return;
			}
			Minecraft minecraft = Minecraft.m_91087_();
			if (minecraft == null || minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_)
				return;
			int width = minecraft.m_91268_().m_85445_();
			int height = minecraft.m_91268_().m_85446_();
			float ox = offsetXField.getFloat(null);
			float oz = offsetZField.getFloat(null);
			float distance = distanceField.getFloat(null);
			float yaw = minecraft.f_91074_.m_146908_() * ((float) Math.PI / 180F);
			float targetYaw = (float) Math.atan2(oz, ox);
			// The target's angle relative to the player's facing is wrapped in degrees and then
			// converted back to radians.
			float angle = Mth.m_14177_((targetYaw - yaw - ((float) Math.PI / 2F)) * (180F / (float) Math.PI)) * ((float) Math.PI / 180F);
			int radiusX = Math.max(48, width / 3);
			int radiusY = Math.max(28, height / 4);
			int x = width / 2 + Math.round(Mth.m_14031_(angle) * radiusX);
			// The y position is kept at least 18 pixels from the top of the screen.
			int y = Math.max(18, height / 5 - Math.round(Mth.m_14089_(angle) * radiusY));
			// Worked example: a distance of 0 gives a half-size of 11, 30 gives 8, and 80 or more
			// gives 3.
			int dot = Math.max(3, Math.min(11, Math.round(11.0F - Math.min(distance, 80.0F) / 10.0F)));
			graphics.m_280509_(x - dot, y - dot, x + dot, y + dot, 0xFFFF0000);
		} catch (ReflectiveOperationException ignored) {
		}
	}

	private static boolean prepareReflection() {
		if (reflectionReady)
			return true;
		try {
			// These names must match the field names in HelicopterSignalOverlay exactly. Otherwise
			// the lookup fails and no marker is drawn over screens.
			activeField = HelicopterSignalOverlay.class.getDeclaredField("active");
			distanceField = HelicopterSignalOverlay.class.getDeclaredField("distance");
			offsetXField = HelicopterSignalOverlay.class.getDeclaredField("offsetX");
			offsetZField = HelicopterSignalOverlay.class.getDeclaredField("offsetZ");
			lastUpdateMsField = HelicopterSignalOverlay.class.getDeclaredField("lastUpdateMs");
			activeField.setAccessible(true);
			distanceField.setAccessible(true);
			offsetXField.setAccessible(true);
			offsetZField.setAccessible(true);
			lastUpdateMsField.setAccessible(true);
			reflectionReady = true;
			return true;
		} catch (ReflectiveOperationException ignored) {
			return false;
		}
	}
}
