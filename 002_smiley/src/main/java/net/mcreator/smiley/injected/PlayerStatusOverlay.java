/*
 * Draws the client-side status HUD: health, hunger and an optional temperature icon, each filled
 * from the bottom in proportion to its value, plus a scrap-balance box in the bottom-right corner.
 * The scrap balance and temperature live in static fields that setClientStatus and
 * resetClientState write and render reads on every frame. When the custom HUD flag is on,
 * onPreRenderOverlay cancels the vanilla health and food overlays so only these icons appear.
 * render checks the config flags on each call and delegates to renderCustomStatusHud and
 * renderScrapOverlay. renderStatusIcon returns the width it drew, and the caller adds that width
 * to place the next icon to the right.
 */
package net.mcreator.smiley.injected;

import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class PlayerStatusOverlay {
    private static final ResourceLocation HEALTH_ICON = SmileyResourceLocation.of("smiley", "textures/gui/health_7dtl.png");
    private static final ResourceLocation HUNGER_ICON = SmileyResourceLocation.of("smiley", "textures/gui/hunger_7dtl.png");
    private static final ResourceLocation TEMPERATURE_ICON = SmileyResourceLocation.of("smiley", "textures/gui/temperature_7dtl.png");
    private static final ResourceLocation SCRAP_ITEM_ID = SmileyResourceLocation.of("smiley", "scrap");

    /**
     * Every status icon is scaled to this pixel height, and both the fill height and the vertical
     * anchoring are derived from it.
     */
    private static final int STATUS_ICON_TARGET_HEIGHT = 24;
    private static final int STATUS_ICON_GAP = 14;
    private static final int SCRAP_BOX_WIDTH = 94;
    private static final int SCRAP_BOX_HEIGHT = 28;

    /**
     * Client copies of the server values; 55 matches the server's default temperature, so the icon
     * looks the same before the first sync as after a reset.
     */
    private static int clientScrapBalance;
    private static float clientTemperature = 55.0F;

    private PlayerStatusOverlay() {
    }

    public static void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        // Nothing is drawn until a local player exists, or while the f_92062_ option flag is set.
        if (player == null || minecraft.f_91066_.f_92062_) {
            return;
        }
        if (InjectedConfig.isCustomStatusHudEnabled()) {
            renderCustomStatusHud(guiGraphics, player, screenHeight);
        }
        if (InjectedConfig.isScrapOverlayEnabled()) {
            renderScrapOverlay(guiGraphics, minecraft, screenWidth, screenHeight);
        }
    }

    public static void setClientStatus(int scrapBalance, float temperature) {
        // Negative balances are stored as 0 and temperature is bounded to 0..100, so render never
        // shows negative scrap or overfills the temperature icon.
        clientScrapBalance = Math.max(0, scrapBalance);
        clientTemperature = Mth.m_14036_(temperature, 0.0F, 100.0F);
    }

    public static void resetClientState() {
        // Restores the same values as the field initializers.
        clientScrapBalance = 0;
        clientTemperature = 55.0F;
    }

    public static int getClientScrapBalance() {
        return clientScrapBalance;
    }

    public static float getClientTemperature() {
        return clientTemperature;
    }

    @SubscribeEvent
    public static void onPreRenderOverlay(RenderGuiOverlayEvent.Pre event) {
        // With the custom HUD off, the vanilla bars are left alone so the player still sees health
        // and food.
        if (!InjectedConfig.isCustomStatusHudEnabled()) {
            return;
        }

        // The custom HUD replaces the vanilla health and food bars
        ResourceLocation overlayId = event.getOverlay().id();
        if (VanillaGuiOverlay.PLAYER_HEALTH.id().equals(overlayId) || VanillaGuiOverlay.FOOD_LEVEL.id().equals(overlayId)) {
            event.setCanceled(true);
        }
    }

    private static void renderCustomStatusHud(GuiGraphics guiGraphics, LocalPlayer player, int screenHeight) {
        // Health starts 18 px from the left edge and shifts right by 122 px when the sanity
        // overlay is enabled, leaving room for it.
        int baseX = 18 + (InjectedConfig.isSanityOverlayEnabled() ? 112 + 10 : 0);
        // The icon's bottom edge sits 14 px above the screen bottom; for example, a screen height
        // of 240 gives iconY 202.
        int iconY = screenHeight - STATUS_ICON_TARGET_HEIGHT - 14;

        int healthWidth = renderStatusIcon(
            guiGraphics,
            HEALTH_ICON,
            baseX,
            iconY,
            getHealthValue(player),
            getHealthMax(player),
            72,
            58
        );
        // Positions chain from the widths returned: with baseX 18, the health width is
        // round(72/58*24) = 30, so hunger starts at 18 + 30 + 14 = 62.
        int hungerX = baseX + healthWidth + STATUS_ICON_GAP;
        // Each following icon is raised 9 px above the previous one, forming a staircase.
        int hungerY = iconY - 9;
        // Hunger is measured against a fixed maximum of 20.
        int hungerWidth = renderStatusIcon(
            guiGraphics,
            HUNGER_ICON,
            hungerX,
            hungerY,
            player.m_36324_().m_38702_(),
            20.0F,
            64,
            62
        );
        // Temperature uses the synced client value out of 100; with hunger at 62 and width
        // round(64/62*24) = 25, it starts at 101.
        if (InjectedConfig.isTemperatureFeatureEnabled()) {
            renderStatusIcon(
                guiGraphics,
                TEMPERATURE_ICON,
                hungerX + hungerWidth + STATUS_ICON_GAP,
                hungerY - 9,
                clientTemperature,
                100.0F,
                64,
                62
            );
        }
    }

    private static float getHealthValue(LocalPlayer player) {
        // Absorption from m_6103_ is added to both the value and the maximum, so the icon fills
        // against the combined pool.
        float maxHealth = getHealthMax(player);
        float currentHealth = Mth.m_14036_(player.m_21223_() + player.m_6103_(), 0.0F, maxHealth);
        // A value within 0.05 of the maximum snaps to it, so regeneration rounding still shows a
        // full icon; for example, 19.97 of 20 becomes 20.
        return maxHealth - currentHealth <= 0.05F ? maxHealth : currentHealth;
    }

    private static float getHealthMax(LocalPlayer player) {
        // Floored at 1 so the ratio in renderStatusIcon never divides by zero.
        return Math.max(1.0F, player.m_21233_() + player.m_6103_());
    }

    private static void renderScrapOverlay(GuiGraphics guiGraphics, Minecraft minecraft, int screenWidth, int screenHeight) {
        // The box is anchored 12 px from the right and bottom screen edges.
        int x = screenWidth - SCRAP_BOX_WIDTH - 12;
        int y = screenHeight - SCRAP_BOX_HEIGHT - 12;
        String scrapLabel = Integer.toString(clientScrapBalance);

        // The first fill forms a 1 px darker border and the second fills the inset interior.
        guiGraphics.m_280509_(x, y, x + SCRAP_BOX_WIDTH, y + SCRAP_BOX_HEIGHT, 0x8A121217);
        guiGraphics.m_280509_(x + 1, y + 1, x + SCRAP_BOX_WIDTH - 1, y + SCRAP_BOX_HEIGHT - 1, 0x5E222226);

        // The registry lookup runs every frame; if the item is absent, only the icon is skipped
        // and the text is still drawn.
        Item scrapItem = ForgeRegistries.ITEMS.getValue(SCRAP_ITEM_ID);
        if (scrapItem != null) {
            guiGraphics.m_280480_(new ItemStack(scrapItem), x + 5, y + 6);
        }

        guiGraphics.m_280056_(minecraft.f_91062_, "SCRAP", x + 27, y + 6, 0xFFE4DDB7, true);
        // The number is right-aligned 9 px from the box's right edge by subtracting the string's
        // rendered width.
        guiGraphics.m_280056_(
            minecraft.f_91062_,
            scrapLabel,
            x + SCRAP_BOX_WIDTH - 9 - minecraft.f_91062_.m_92895_(scrapLabel),
            y + 15,
            0xFFFFFFFF,
            false
        );
    }

    /**
     * Returns the on-screen width, which callers use for horizontal layout.
     */
    private static int renderStatusIcon(
        GuiGraphics guiGraphics,
        ResourceLocation icon,
        int x,
        int y,
        float value,
        float maxValue,
        int textureWidth,
        int textureHeight
    ) {
        int iconWidth = getStatusIconWidth(textureWidth, textureHeight);
        // The maximum is floored at 1, so a zero or negative maximum cannot cause a division by
        // zero.
        float ratio = Mth.m_14036_(value / Math.max(1.0F, maxValue), 0.0F, 1.0F);
        // Any positive ratio gets at least 1 px so that tiny values stay visible; for example, 3
        // of 20 health gives 0.15*24 = 3.6, which rounds to 4 px.
        int fillHeight = ratio <= 0.0F ? 0 : Math.max(1, Math.round(STATUS_ICON_TARGET_HEIGHT * ratio));
        // One scale factor is applied to both axes, so the texture keeps its aspect ratio while
        // its height maps to 24 px.
        float scale = STATUS_ICON_TARGET_HEIGHT / (float) textureHeight;

        // Dimmed full icon as background
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(x, y, 0.0F);
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
        guiGraphics.m_280246_(0.24F, 0.24F, 0.26F, 0.95F);
        guiGraphics.m_280163_(icon, 0, 0, 0.0F, 0.0F, textureWidth, textureHeight, textureWidth, textureHeight);
        guiGraphics.m_280168_().m_85849_();
        // The tint is reset to white here; otherwise later HUD draws would inherit the dim color.
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

        // Bottom part filled according to the ratio, clipped with a scissor
        if (fillHeight > 0) {
            // The clip box spans the bottom fillHeight rows of the icon's area, so the second draw
            // shows only the filled part.
            guiGraphics.m_280588_(x, y + STATUS_ICON_TARGET_HEIGHT - fillHeight, x + iconWidth, y + STATUS_ICON_TARGET_HEIGHT);
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252880_(x, y, 0.0F);
            guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
            guiGraphics.m_280163_(icon, 0, 0, 0.0F, 0.0F, textureWidth, textureHeight, textureWidth, textureHeight);
            guiGraphics.m_280168_().m_85849_();
            guiGraphics.m_280618_();
        }

        return iconWidth;
    }

    private static int getStatusIconWidth(int textureWidth, int textureHeight) {
        // Icons are at least 18 px wide, even for tall, narrow textures.
        return Math.max(18, Math.round((textureWidth / (float) textureHeight) * STATUS_ICON_TARGET_HEIGHT));
    }
}
