/*
 * Draws scrap-related HUD elements and reacts when the client's scrap balance, read from
 * PlayerStatusOverlay, goes up. At the end of each client tick the balance is compared with the
 * one seen on the previous tick. A rise queues a staggered burst of toast icons and plays a sound.
 * Each HUD render draws the counter and optional hint text, then animates the queued toasts toward
 * the lower-right anchor, dropping each one once its time is up. The toast list and last balance
 * are static state shared by the tick and render handlers, and both are reset whenever mc.f_91074_
 * is null; a separate handler draws a badge and caption over the title screen.
 */
package net.mcreator.smiley.client;

import java.util.ArrayList;
import java.util.Iterator;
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
    private static final ResourceLocation WIN_TEXTURE = new ResourceLocation("smiley", "textures/item/forest_melancholy_ending_achievement_icon.png");
    private static final List<ScrapToast> TOASTS = new ArrayList<>();
    /**
     * -1 means no baseline yet, so the first balance read after a reset (for example 40 on
     * joining) is only recorded and spawns no toasts.
     */
    private static int lastScrap = -1;

    private ScrapPickupOverlayPatch() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handling only the END phase keeps the comparison to one run per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            lastScrap = -1;
            TOASTS.clear();
            return;
        }

        int scrap = PlayerStatusOverlay.getClientScrapBalance();
        // Drops and unchanged balances only move the baseline; only a rise, e.g. 40 to 52, spawns
        // toasts for the difference of 12.
        if (lastScrap >= 0 && scrap > lastScrap) {
            spawnScrapToast(scrap - lastScrap);
            playScrapSound(mc);
        }
        lastScrap = scrap;
    }

    @SubscribeEvent
    public static void onHudRender(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        int screenW = event.getWindow().m_85445_();
        int screenH = event.getWindow().m_85446_();
        GuiGraphics gfx = event.getGuiGraphics();
        // Anchor for the toasts, kept at least 8 px from the top-left; in a 320x240 window it is
        // (272, 182).
        int startX = Math.max(8, screenW - 48);
        int startY = Math.max(8, screenH - 58);

        renderScrapCounter(gfx, mc, screenW, screenH);
        if (ClientOverlayConfig.showButtonHints()) {
            gfx.m_280056_(mc.f_91062_, "[BUTTON L]  [BUTTON K]", Math.max(8, startX - 104), Math.max(8, startY - 18), 0xFFEDE7D7, true);
        }
        renderToasts(gfx, mc, startX, startY);
    }

    @SubscribeEvent
    public static void onTitleRender(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof TitleScreen)) return;
        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics gfx = event.getGuiGraphics();
        int x = Math.max(8, mc.m_91268_().m_85445_() / 2 - 88);
        gfx.m_280411_(WIN_TEXTURE, x, 18, 22, 19, 0F, 0F, 111, 94, 111, 94);
        gfx.m_280056_(mc.f_91062_, "Melancholy Wins", x + 28, 24, 0xFFEDE7D7, true);
    }

    private static void spawnScrapToast(int amount) {
        long now = System.currentTimeMillis();
        // One toast per 4 scrap, rounded up and clamped to 1..6: amount 1 gives 1, 10 gives 13/4 =
        // 3, 30 gives 33/4 = 8, capped to 6.
        int toastCount = Math.max(1, Math.min(6, (amount + 3) / 4));
        for (int i = 0; i < toastCount; i++) {
            // Each later toast in the burst starts 70 ms after the previous one, and its index
            // becomes its offset.
            TOASTS.add(new ScrapToast(amount, now + i * 70L, i));
        }
        // Caps the queue at 18 by discarding the oldest toasts first.
        while (TOASTS.size() > 18) {
            TOASTS.remove(0);
        }
    }

    private static void renderToasts(GuiGraphics gfx, Minecraft mc, int targetX, int targetY) {
        long now = System.currentTimeMillis();
        Iterator<ScrapToast> iterator = TOASTS.iterator();
        while (iterator.hasNext()) {
            ScrapToast toast = iterator.next();
            // Each toast lives 820 ms; a negative progress means its staggered start has not come
            // yet, so it is skipped but kept.
            float progress = (now - toast.startTime) / 820F;
            if (progress < 0F) continue;
            if (progress >= 1F) {
                iterator.remove();
                continue;
            }
            // Quadratic ease-out: progress 0.5 gives 0.75, so the icon slows as it nears the
            // target.
            float eased = 1F - (1F - progress) * (1F - progress);
            // Start points shift 5 px left per index and 10 px up per index mod 3, which fans a
            // burst out.
            int startX = targetX - 104 - toast.offset * 5;
            int startY = targetY - 46 - toast.offset % 3 * 10;
            int x = Math.round(startX + (targetX - startX) * eased);
            int y = Math.round(startY + (targetY - startY) * eased);
            // The icon grows by 1 px per 8 scrap, up to 22 px; an amount of 40 gives 19.
            int size = 14 + Math.min(8, toast.amount / 8);
            gfx.m_280411_(SCRAP_TEXTURE, x, y, size, size, 0F, 0F, 96, 96, 96, 96);
            // Only the first toast of a burst carries the "+amount" label.
            if (toast.offset == 0) {
                gfx.m_280056_(mc.f_91062_, "+" + toast.amount, x + size + 3, y + 3, 0xFFFFDCA8, true);
            }
        }
    }

    private static void renderScrapCounter(GuiGraphics gfx, Minecraft mc, int screenW, int screenH) {
        String amount = String.valueOf(PlayerStatusOverlay.getClientScrapBalance());
        int size = 14;
        int textWidth = mc.f_91062_.m_92895_(amount);
        // Leaves room for the icon, the text and a 24 px margin from the right edge, but never
        // goes left of x = 8.
        int right = Math.max(8, screenW - size - textWidth - 24);
        int bottom = Math.max(8, screenH - 44);
        gfx.m_280411_(SCRAP_TEXTURE, right, bottom, size, size, 0F, 0F, 96, 96, 96, 96);
        gfx.m_280056_(mc.f_91062_, amount, right + size + 5, bottom + 3, 0xFFFFDCA8, true);
    }

    private static void playScrapSound(Minecraft mc) {
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley", "scrap_collect"));
        // The sound lookup can return null, and then nothing is played.
        if (sound == null || mc.f_91074_ == null) return;
        mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(sound, 0.9F, 1F));
    }

    private record ScrapToast(int amount, long startTime, int offset) {
    }
}
