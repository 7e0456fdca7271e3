/*
 * Replaces the title-screen music with the mod's handprint_menu track and draws flicker and glitch
 * overlays on top of the title screen. At the end of each client tick, the title screen stops the
 * other two menu tracks by name and starts the handprint track unless it is already playing. Any
 * other screen stops the tracked instance or all three tracks. onPlaySound also cancels those
 * other two tracks before they start while the title screen is open. The static menuMusic instance
 * is the one piece of shared state, and the tick handler and stopMenuMusicNow both clear it.
 */
package net.mcreator.smiley.endingaddon.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class MainMenuCorruptionClient {
    private static SoundInstance menuMusic;

    private MainMenuCorruptionClient() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in a start and an end phase, so filtering to END runs the music logic
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91080_ instanceof TitleScreen) {
            stopNonHandprintMenuMusic(client);
            playMenuMusic(client);
        } else if (menuMusic != null) {
            stopMenuMusicNow(client);
        } else {
            // With no tracked instance, all three tracks are still stopped by name on every tick
            // off the title screen.
            stopAllMenuMusic(client);
        }
    }

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        Minecraft client = Minecraft.m_91087_();
        if (!(client.f_91080_ instanceof TitleScreen)) return;
        String name = event.getOriginalSound().m_7904_().toString();
        // Sound names compare as "namespace:path" strings; handprint_menu is not in this list, so
        // it passes through.
        if ("smiley:menu_music".equals(name) || "minecraft:music.menu".equals(name)) {
            event.setSound(null);
        }
    }

    @SubscribeEvent
    public static void onTitleRender(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof TitleScreen)) return;
        long now = System.currentTimeMillis();
        GuiGraphics graphics = event.getGuiGraphics();
        Minecraft client = Minecraft.m_91087_();
        int width = client.m_91268_().m_85445_();
        int height = client.m_91268_().m_85446_();

        // Short red flash at the start of every 8 second cycle
        int pulse = (int) (now % 8000L);
        // The phase is now modulo 8000 ms: phase 100 gives alpha 85, phase 300 gives 35, and
        // anything from 360 up gives nothing; the alpha goes in the top byte of an ARGB dark-red
        // fill.
        int alpha = pulse < 220L ? 85 : pulse < 360L ? 35 : 0;
        if (alpha > 0) {
            graphics.m_280509_(0, 0, width, height, (alpha << 24) | 0x7a0000);
        }

        // Shifting horizontal glitch lines
        for (int i = 0; i < 9; i++) {
            // The seed advances once every 90 ms, and each of the nine lines is offset from the
            // others by 47.
            int seed = (int) ((now / 90L) + i * 47L);
            // floorMod keeps y non-negative even if seed*37 overflows, and max(1, height) avoids a
            // modulo by zero on a zero-height window.
            int y = Math.floorMod(seed * 37, Math.max(1, height));
            // The offset is in -14..13: 7 draws from x=7 to width, and -5 draws from 0 to width-5,
            // so each bar looks shifted sideways.
            int offset = Math.floorMod(seed * 19, 28) - 14;
            int color = i % 3 == 0 ? 0x44FF1A1A : i % 3 == 1 ? 0x3300FFE0 : 0x22FFFFFF;
            // The bars are 2, 3 or 4 pixels tall depending on i % 3 and are clipped at the bottom
            // edge.
            graphics.m_280509_(Math.max(0, offset), y, Math.min(width, width + offset), Math.min(height, y + 2 + (i % 3)), color);
        }

        // One 120 ms slot in every 11 draws an 18-pixel dark band whose y moves down one pixel
        // every 3 ms.
        if (((now / 120L) % 11L) == 0L) {
            int y = (int) ((now / 3L) % Math.max(1, height));
            graphics.m_280509_(0, y, width, Math.min(height, y + 18), 0x33000000);
        }
    }

    private static void playMenuMusic(Minecraft client) {
        // The existing instance is reused while the sound manager reports it active; otherwise a
        // new one is built and played.
        if (menuMusic != null && client.m_91106_().m_120403_(menuMusic)) return;
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley", "handprint_menu"));
        // If handprint_menu is not registered, nothing plays and menuMusic stays as it was.
        if (sound == null) return;
        menuMusic = SimpleSoundInstance.m_119745_(sound);
        client.m_91106_().m_120367_(menuMusic);
    }

    private static void stopNonHandprintMenuMusic(Minecraft client) {
        client.m_91106_().m_120386_(new ResourceLocation("smiley", "menu_music"), SoundSource.MUSIC);
        client.m_91106_().m_120386_(new ResourceLocation("minecraft", "music.menu"), SoundSource.MUSIC);
    }

    private static void stopAllMenuMusic(Minecraft client) {
        stopNonHandprintMenuMusic(client);
        client.m_91106_().m_120386_(new ResourceLocation("smiley", "handprint_menu"), SoundSource.MUSIC);
    }

    /**
     * Public entry point that tolerates a null client; it stops the tracked instance directly and
     * then stops every menu track by name as a fallback.
     */
    public static void stopMenuMusicNow(Minecraft client) {
        if (client == null) return;
        if (menuMusic != null) {
            client.m_91106_().m_120399_(menuMusic);
            menuMusic = null;
        }
        stopAllMenuMusic(client);
    }
}
