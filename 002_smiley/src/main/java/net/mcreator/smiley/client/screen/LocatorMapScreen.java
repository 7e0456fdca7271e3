/*
 * Draws a square top-down map of locator markers around a fixed centre X/Z, scaled so that range
 * blocks reach near the map edge, with a side panel listing up to ten marker coordinates. All
 * inputs come through the constructor, and the layout is recalculated from the screen size on
 * every m_88315_ call, so the map adapts to resizing.
 */
package net.mcreator.smiley.client.screen;

import java.util.List;

import net.mcreator.smiley.client.SmileyExpansionClientState;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class LocatorMapScreen extends Screen {
    private final int centerX;
    private final int centerZ;
    private final int range;
    private final List<SmileyExpansionClientState.LocatorMarker> markers;

    public LocatorMapScreen(int centerX, int centerZ, int range, List<SmileyExpansionClientState.LocatorMarker> markers) {
        super(Component.m_237113_("Locator"));
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.range = range;
        // Copies the list into an unmodifiable snapshot, so later changes to the caller's list do
        // not affect the drawn markers.
        this.markers = List.copyOf(markers);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        // Capped at 260 pixels and shrunk to fit the window; a 427 by 240 screen gives min(260,
        // min(347, 144)) = 144.
        int mapSize = Math.min(260, Math.min(this.f_96543_ - 80, this.f_96544_ - 96));
        int mapX = 28;
        int mapY = Math.max(26, this.f_96544_ / 2 - mapSize / 2);
        int infoX = mapX + mapSize + 26;
        int infoWidth = Math.max(160, this.f_96543_ - infoX - 28);
        int centerPixelX = mapX + mapSize / 2;
        int centerPixelY = mapY + mapSize / 2;
        // Half the map minus a 10-pixel margin; a marker exactly range blocks away lands this many
        // pixels from the centre.
        int edge = mapSize / 2 - 10;

        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xD0101218);
        graphics.m_280509_(mapX - 6, mapY - 6, mapX + mapSize + 6, mapY + mapSize + 6, 0xD81E242D);
        graphics.m_280509_(mapX, mapY, mapX + mapSize, mapY + mapSize, 0xE607090C);

        for (int i = 0; i <= 8; i++) {
            int line = mapX + mapSize * i / 8;
            graphics.m_280509_(line, mapY, line + 1, mapY + mapSize, i == 4 ? 0x6022D6FF : 0x241C242E);
            int row = mapY + mapSize * i / 8;
            graphics.m_280509_(mapX, row, mapX + mapSize, row + 1, i == 4 ? 0x6022D6FF : 0x241C242E);
        }

        graphics.m_280509_(centerPixelX - 2, centerPixelY - 8, centerPixelX + 2, centerPixelY + 8, 0xFFFFFFFF);
        graphics.m_280509_(centerPixelX - 8, centerPixelY - 2, centerPixelX + 8, centerPixelY + 2, 0xFFFFFFFF);

        // Markers outside the range are pinned to the map border
        for (SmileyExpansionClientState.LocatorMarker marker : markers) {
            double dx = marker.x() - centerX;
            double dz = marker.z() - centerZ;
            // With mapSize 144 the edge is 62; at range 128 the scale is about 0.484, so a marker
            // 64 blocks east is drawn about 30 pixels right of centre.
            double scale = (double) edge / range;
            int px = centerPixelX + Mth.m_14107_(dx * scale);
            int py = centerPixelY + Mth.m_14107_(dz * scale);
            // Keeps markers 6 pixels inside the border so that the 6-pixel square drawn around
            // each point stays on the map.
            px = Mth.m_14045_(px, mapX + 6, mapX + mapSize - 6);
            py = Mth.m_14045_(py, mapY + 6, mapY + mapSize - 6);
            graphics.m_280509_(px - 3, py - 3, px + 3, py + 3, 0xFF000000);
            graphics.m_280509_(px - 2, py - 2, px + 2, py + 2, 0xFFFF3030);
        }

        graphics.m_280056_(this.f_96547_, "LOCATOR", mapX, mapY - 18, 0xFFFFFF, false);
        graphics.m_280056_(this.f_96547_, "Range: " + range + " blocks", mapX + 70, mapY - 18, 0x9FD8FF, false);
        graphics.m_280056_(this.f_96547_, "You", centerPixelX + 10, centerPixelY - 4, 0xFFFFFF, false);

        graphics.m_280056_(this.f_96547_, "Nearby markers", infoX, mapY, 0xFFFFFF, false);
        graphics.m_280056_(this.f_96547_, "Center: " + centerX + ", " + centerZ, infoX, mapY + 14, 0xAAB7C8, false);

        if (!markers.isEmpty()) {
            int y = mapY + 34;
            int shown = 0;
            for (SmileyExpansionClientState.LocatorMarker marker : markers) {
                // The eleventh marker is replaced by "..." and the loop stops, so the list never
                // grows past ten rows.
                if (shown >= 10) {
                    graphics.m_280056_(this.f_96547_, "...", infoX, y, 0x8E99A8, false);
                    break;
                }
                graphics.m_280509_(infoX, y + 2, infoX + 8, y + 10, 0xFFFF3030);
                graphics.m_280056_(this.f_96547_, marker.x() + ", " + marker.z(), infoX + 14, y + 3, 0xFFFFFF, false);
                y += 18;
                shown++;
            }
        } else {
            // The wrap width is at least 160 pixels, even when little room is left to the right of
            // the map.
            graphics.m_280554_(this.f_96547_, Component.m_237113_("No event or structure markers were found in the current radius."), infoX, mapY + 38, infoWidth, 0xD0D7DF);
        }

        graphics.m_280056_(this.f_96547_, "ESC to close", infoX, mapY + mapSize - 12, 0x8E99A8, false);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
