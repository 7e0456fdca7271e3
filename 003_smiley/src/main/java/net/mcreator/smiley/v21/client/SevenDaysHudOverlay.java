/*
 * Replaces the vanilla hotbar with a flat, spaced-out bar, always hides the experience bar, and
 * shakes the camera. Client ticks watch the selected hotbar slot and start a 14-tick shake
 * countdown whenever it changes. The camera-angle handler turns that countdown into a fading
 * wobble, and it adds a steady shiver while the client temperature is 0.50 or below. All state
 * lives in static fields that reset whenever no local player exists.
 */
package net.mcreator.smiley.v21.client;

import net.mcreator.smiley.injected.PlayerStatusOverlay;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class SevenDaysHudOverlay {
	private static final int SLOT_SIZE = 20;
	private static final int SLOT_GAP = 3;
	private static final int HOTBAR_BOTTOM_MARGIN = 8;
	/**
	 * -1 means no slot has been seen yet, so the first slot seen after joining does not trigger a
	 * shake.
	 */
	private static int lastSelectedSlot = -1;
	/**
	 * Counts down once per client tick; the countdown starts at 14 and is decremented on that same
	 * tick, so the strongest shake used is 13/14.
	 */
	private static int slotShakeTicks;

	private SevenDaysHudOverlay() {
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null) {
			// Clearing both fields when there is no player stops a stale shake or slot from
			// carrying into the next world.
			lastSelectedSlot = -1;
			slotShakeTicks = 0;
			return;
		}
		// The selected index is clamped to 0..8 so a bad inventory value can never reach the
		// hotbar drawing code.
		int selected = Mth.m_14045_(mc.f_91074_.m_150109_().f_35977_, 0, 8);
		if (lastSelectedSlot < 0) {
			lastSelectedSlot = selected;
		} else if (lastSelectedSlot != selected) {
			lastSelectedSlot = selected;
			slotShakeTicks = 14;
		}
		if (slotShakeTicks > 0) {
			slotShakeTicks--;
		}
	}

	@SubscribeEvent
	public static void onOverlayPre(RenderGuiOverlayEvent.Pre event) {
		ResourceLocation id = event.getOverlay().id();
		if (VanillaGuiOverlay.EXPERIENCE_BAR.id().equals(id)) {
			event.setCanceled(true);
			return;
		}
		if (!VanillaGuiOverlay.HOTBAR.id().equals(id)) {
			return;
		}
		Minecraft mc = Minecraft.m_91087_();
		// When there is no player, or when the options flag checked here is set, the event is left
		// alone and vanilla handling runs for the hotbar.
		if (mc.f_91074_ == null || mc.f_91066_.f_92062_) {
			return;
		}
		renderHotbar(event.getGuiGraphics(), mc, event.getWindow().m_85445_(), event.getWindow().m_85446_());
		// Cancelling after drawing stops the vanilla hotbar from being drawn on top of the custom
		// one.
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null) {
			return;
		}
		// Adding the partial tick to the entity tick count gives a time that changes every frame,
		// so the sine wobble moves smoothly between ticks.
		double time = mc.f_91074_.f_19797_ + event.getPartialTick();
		if (slotShakeTicks > 0) {
			// The shake fades in a straight line; with 7 ticks left, amount is 0.5 and the pitch
			// swing peaks at 0.325 degrees.
			float amount = slotShakeTicks / 14.0F;
			event.setPitch((float) (event.getPitch() + Math.sin(time * 2.4D) * (0.65F * amount)));
			event.setYaw((float) (event.getYaw() + Math.cos(time * 2.0D) * (0.55F * amount)));
			event.setRoll((float) (event.getRoll() + Math.sin(time * 2.8D) * (0.35F * amount)));
		}
		// The shiver below applies only at a temperature of 0.50 or below, and it stacks on top of
		// any slot-change shake.
		if (PlayerStatusOverlay.getClientTemperature() > 0.50F) {
			return;
		}
		event.setPitch((float) (event.getPitch() + Math.sin(time * 3.7D) * 0.42D));
		event.setYaw((float) (event.getYaw() + Math.cos(time * 3.25D) * 0.35D));
		event.setRoll((float) (event.getRoll() + Math.sin(time * 4.15D) * 0.20D));
	}

	private static void renderHotbar(GuiGraphics graphics, Minecraft mc, int screenWidth, int screenHeight) {
		// Nine 20-pixel slots with eight 3-pixel gaps give a 204-pixel bar, centred and lifted 8
		// px above the bottom of the screen.
		int width = 9 * 20 + 8 * 3;
		int x = screenWidth / 2 - width / 2;
		int y = screenHeight - 20 - HOTBAR_BOTTOM_MARGIN;
		Inventory inventory = mc.f_91074_.m_150109_();
		int selected = Mth.m_14045_(inventory.f_35977_, 0, 8);
		graphics.m_280509_(x - 5, y - 4, x + width + 5, y + 20 + 4, 369098752);
		for (int i = 0; i < 9; i++) {
			int left = x + i * (20 + 3);
			int top = y;
			graphics.m_280509_(left, top, left + 20, top + 20, -792277806);
			graphics.m_280509_(left + 1, top + 1, left + 20 - 1, top + 20 - 1, 1477514006);
			graphics.m_280509_(left + 2, top + 2, left + 20 - 2, top + 20 - 2, 1142627359);
			if (i == selected) {
				// The selected slot gets a glow 1 px wider on each side, then brighter fills over
				// the plain slot layers just drawn.
				graphics.m_280509_(left - 1, top - 1, left + 20 + 1, top + 20 + 1, 905969663);
				graphics.m_280509_(left, top, left + 20, top + 20, -460552);
				graphics.m_280509_(left + 1, top + 1, left + 20 - 1, top + 20 - 1, 1748318269);
			}
			String number = Integer.toString(i + 1);
			// The slot number is right-aligned 3 px inside the slot's right edge by subtracting
			// the width of its text.
			graphics.m_280056_(mc.f_91062_, number, left + 20 - 3 - mc.f_91062_.m_92895_(number), top + 2, i == selected ? 16777215 : 14211288, false);
			ItemStack stack = inventory.m_8020_(i);
			if (!stack.m_41619_()) {
				graphics.m_280480_(stack, left + 2, top + 2);
				graphics.m_280370_(mc.f_91062_, stack, left + 2, top + 2);
			}
		}
	}
}
