/*
 * Draws a play-time timer in the top-left HUD corner, counting from the start of the current
 * session. render calls resetIfNeeded on every frame before drawing, so the static session fields
 * follow the current player and connection. The elapsed value is the current m_46467_ result minus
 * sessionStartGameTime, and formatDuration turns it into text.
 */
package com.velnevex.smileyaddon.client;

import java.util.UUID;

import com.velnevex.smileyaddon.SmileyAddon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;

// Play Time GUI overlay.
public final class PlayTimeOverlay {
    private static final ResourceLocation TIMER_TEXTURE =
            new ResourceLocation(SmileyAddon.MODID, "textures/gui/day_night_cycle_timer.png");
    /**
     * A session is keyed by player UUID and connection; -1 means no session has started.
     */
    private static UUID currentSessionPlayer;
    /**
     * Compared by reference, so a new listener object counts as a new session even when the player
     * UUID is the same.
     */
    private static ClientPacketListener currentSessionConnection;
    private static long sessionStartGameTime = -1L;

    private PlayTimeOverlay() {
    }

    public static void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        // The reset still runs while the overlay is hidden, so a session that starts while hidden
        // is timed from that moment, not from when the overlay is first shown.
        if (player == null || minecraft.f_91066_.f_92062_) {
            resetIfNeeded(player);
            return;
        }

        resetIfNeeded(player);

        int iconWidth = 38;
        int iconHeight = 36;
        int x = 6;
        int y = 6;
        int textX = x + iconWidth + 8;
        String title = "Play Time";
        String timerText = formatDuration(player.m_9236_().m_46467_() - sessionStartGameTime);
        // The box fits the wider of the two text lines plus 8 px. The text starts at x 52 (6 + 38
        // + 8), and the background begins 4 px to the left of it.
        int boxWidth = Math.max(minecraft.f_91062_.m_92895_(title), minecraft.f_91062_.m_92895_(timerText)) + 8;

        guiGraphics.m_280509_(textX - 4, y + 4, textX + boxWidth, y + iconHeight - 5, 0x66000000);
        guiGraphics.m_280163_(TIMER_TEXTURE, x, y, 0.0F, 0.0F, iconWidth, iconHeight, 144, 135);
        guiGraphics.m_280056_(minecraft.f_91062_, title, textX, y + 7, 0xE6D79B, true);
        guiGraphics.m_280056_(minecraft.f_91062_, timerText, textX, y + 19, 0xFFFFFF, true);
    }

    private static void resetIfNeeded(LocalPlayer player) {
        if (player == null) {
            currentSessionPlayer = null;
            currentSessionConnection = null;
            sessionStartGameTime = -1L;
            return;
        }

        // A different UUID or connection, or no session yet, restarts the timer from the current
        // time. equals on a null field is false.
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        if (!player.m_20148_().equals(currentSessionPlayer) || connection != currentSessionConnection) {
            currentSessionPlayer = player.m_20148_();
            currentSessionConnection = connection;
            sessionStartGameTime = player.m_9236_().m_46467_();
        }
    }

    /**
     * Ticks become seconds at 20 per second and are clamped at zero. For example, 74000 ticks
     * gives 3700 s, printed as 01:01:40. Hours are not capped, since %02d only pads.
     */
    private static String formatDuration(long elapsedTicks) {
        long totalSeconds = Math.max(0L, elapsedTicks / 20L);
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
}
