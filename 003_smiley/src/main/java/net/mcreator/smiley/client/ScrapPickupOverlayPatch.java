/*
 * Turns rises in the client's scrap balance into short animated HUD pickups and draws a
 * title-screen badge. onClientTick runs once per tick in the END phase and compares
 * PlayerStatusOverlay.getClientScrapBalance() with lastScrap. On a rise it adds a staggered burst
 * of ScrapToast entries to TOASTS and plays a sound. onHudRender then moves each toast towards a
 * corner target and removes it once its time is up. The tick and render handlers share TOASTS and
 * lastScrap, and both are reset whenever f_91074_ is null.
 */
package net.mcreator.smiley.client;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.smiley.injected.PlayerStatusOverlay;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class ScrapPickupOverlayPatch {
	private static final ResourceLocation SCRAP_TEXTURE = new ResourceLocation("smiley", "textures/item/scrap.png");
	private static final ResourceLocation SCRAP_SOUND = new ResourceLocation("smiley", "scrap_collect");
	private static final ResourceLocation WIN_TEXTURE = new ResourceLocation("smiley", "textures/item/forest_melancholy_ending_achievement_icon.png");
	private static final List<ScrapToast> TOASTS = new ArrayList<>();
	/**
	 * -1 means no baseline yet, so the first balance read after a reset only sets the baseline and
	 * spawns no toast.
	 */
	private static int lastScrap = -1;

	private ScrapPickupOverlayPatch() {
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Only the END phase passes, so the balance is compared once per tick, not twice.
		if (event.phase != TickEvent.Phase.END) return;
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null) {
			lastScrap = -1;
			TOASTS.clear();
			return;
		}
		int current = PlayerStatusOverlay.getClientScrapBalance();
		// A drop or an unchanged value only moves the baseline; for example, going from 10 to 23
		// spawns toasts for a gain of 13.
		if (lastScrap >= 0 && current > lastScrap) {
			spawnScrapToast(current - lastScrap);
			playScrapSound(minecraft);
		}
		lastScrap = current;
	}

	@SubscribeEvent
	public static void onHudRender(RenderGuiOverlayEvent.Post event) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null) return;
		int width = event.getWindow().m_85445_();
		int height = event.getWindow().m_85446_();
		// The target sits 48 px from the right edge and 58 px from the bottom, clamped to 8 so
		// small windows keep it on screen.
		int targetX = Math.max(8, width - 48);
		int targetY = Math.max(8, height - 58);
		if (ClientOverlayConfig.showButtonHints()) {
			event.getGuiGraphics().m_280056_(minecraft.f_91062_, "[BUTTON L]  [BUTTON K]", Math.max(8, targetX - 104), Math.max(8, targetY - 18), 0xFFEDE7D7, true);
		}
		renderToasts(event.getGuiGraphics(), minecraft, targetX, targetY);
	}

	@SubscribeEvent
	public static void onTitleRender(ScreenEvent.Render.Post event) {
		if (!(event.getScreen() instanceof TitleScreen)) return;
		Minecraft minecraft = Minecraft.m_91087_();
		GuiGraphics graphics = event.getGuiGraphics();
		int x = Math.max(8, minecraft.m_91268_().m_85445_() / 2 - 88);
		graphics.m_280411_(WIN_TEXTURE, x, 18, 22, 19, 0.0F, 0.0F, 111, 94, 111, 94);
		graphics.m_280056_(minecraft.f_91062_, "Melancholy Wins", x + 28, 24, 0xFFEDE7D7, true);
	}

	private static void spawnScrapToast(int delta) {
		long now = System.currentTimeMillis();
		// (delta + 3) / 4 rounds delta / 4 up, and the result is clamped to 1..6: a gain of 1
		// gives 1 toast, 13 gives 4, and 40 gives 6.
		int count = Math.max(1, Math.min(6, (delta + 3) / 4));
		for (int i = 0; i < count; i++) {
			// Each toast starts 70 ms after the one before it, and its index becomes its offset.
			TOASTS.add(new ScrapToast(delta, now + i * 70L, i));
		}
		// The list holds at most 18 toasts, and the oldest are dropped first.
		while (TOASTS.size() > 18) {
			TOASTS.remove(0);
		}
	}

	private static void renderToasts(GuiGraphics graphics, Minecraft minecraft, int targetX, int targetY) {
		long now = System.currentTimeMillis();
		var iterator = TOASTS.iterator();
		while (iterator.hasNext()) {
			ScrapToast toast = iterator.next();
			// Progress runs from 0 to 1 over 820 ms; it is negative for staggered toasts that
			// haven't started, so those are skipped but kept.
			float progress = (now - toast.startTime) / 820.0F;
			if (progress < 0.0F) continue;
			if (progress >= 1.0F) {
				iterator.remove();
				continue;
			}
			// Ease-out towards the target position
			float eased = 1.0F - (1.0F - progress) * (1.0F - progress);
			// The start point moves 5 px further left per offset and cycles 0, 10 or 20 px higher
			// with offset % 3; offset 4 starts at (targetX - 124, targetY - 56).
			int startX = targetX - 104 - toast.offset * 5;
			int startY = targetY - 46 - (toast.offset % 3) * 10;
			int x = Math.round(startX + (targetX - startX) * eased);
			int y = Math.round(startY + (targetY - startY) * eased);
			// Icons grow with the gain: 13 gives 15 px, and any gain of 64 or more gives the 22 px
			// maximum.
			int size = 14 + Math.min(8, toast.amount / 8);
			graphics.m_280411_(SCRAP_TEXTURE, x, y, size, size, 0.0F, 0.0F, 96, 96, 96, 96);
			// Only the first toast of a burst carries the "+amount" label, so the number shows
			// once.
			if (toast.offset == 0) {
				graphics.m_280056_(minecraft.f_91062_, "+" + toast.amount, x + size + 3, y + 3, 0xFFFFDCA8, true);
			}
		}
	}

	private static void playScrapSound(Minecraft minecraft) {
		// The registry lookup comes first, and SoundEvent.m_262824_ on the same location is the
		// fallback when the registry has no entry.
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(SCRAP_SOUND);
		if (sound == null) {
			sound = SoundEvent.m_262824_(SCRAP_SOUND);
		}
		if (sound != null && minecraft.f_91074_ != null) {
			minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(sound, 0.9F, 1.0F));
		}
	}

	/**
	 * amount is the whole balance gain shared by every toast in a burst, startTime is in epoch
	 * milliseconds, and offset is the toast's index within its burst.
	 */
	private record ScrapToast(int amount, long startTime, int offset) {
	}
}
