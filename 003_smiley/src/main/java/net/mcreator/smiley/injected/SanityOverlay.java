/*
 * Draws a sanity icon in the bottom-left of the HUD, choosing one of 231 sprite textures from a
 * client-side sanity value that setClientSanity keeps within 0..100. Lower sanity selects later
 * frames, and game time adds a small cycling offset for animation. Nothing is drawn without a
 * player, when f_92062_ is set, or when the config disables the overlay.
 */
package net.mcreator.smiley.injected;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public final class SanityOverlay {
    private static final int SPRITE_COUNT = 231;
    private static final int[] FRAME_PATTERN = {0, 1, 2, 1};
    private static final int TEXTURE_SIZE = 250;
    private static final int ICON_SIZE = 100;
    private static final ResourceLocation[] SANITY_SPRITES = buildSanitySprites();

    /**
     * Reset to 100 by resetClientState.
     */
    private static float clientSanity = 100.0f;

    private SanityOverlay() {
    }

    public static void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;

        if (player == null || minecraft.f_91066_.f_92062_ || !InjectedConfig.isSanityOverlayEnabled()) {
            return;
        }

        int x = 10;
        // Anchored 10 px above the bottom edge, but never higher on screen than y = 24. A height
        // of 240 gives 130, and a height of 120 gives 24.
        int y = Math.max(24, screenHeight - ICON_SIZE - 10);
        float sanityRatio = Mth.m_14036_(clientSanity / 100.0f, 0.0f, 1.0f);
        ResourceLocation spriteTexture = getAnimatedSprite(player.m_9236_().m_46467_(), sanityRatio);

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0.0f);
        // 100 / 250 = 0.4, so the 250-px texture is drawn 100 px wide. The push and pop keep the
        // scale from leaking into later drawing.
        float scale = ICON_SIZE / (float) TEXTURE_SIZE;
        graphics.m_280168_().m_85841_(scale, scale, 1.0f);
        graphics.m_280163_(spriteTexture, 0, 0, 0.0f, 0.0f, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE);
        graphics.m_280168_().m_85849_();
    }

    public static void setClientSanity(float sanity) {
        clientSanity = Mth.m_14036_(sanity, 0f, 100f);
    }

    public static float getClientSanity() {
        return clientSanity;
    }

    public static void resetClientState() {
        clientSanity = 100f;
    }

    private static ResourceLocation getAnimatedSprite(long gameTime, float sanityRatio) {
        // A ratio of 0.5 gives a damage of 50 and a base of round(0.5 × 230) = 115. gameTime / 4
        // steps through the offsets 0, 1, 2, 1 every 4 ticks, a 16-tick cycle. The clamp keeps
        // index 230 as the last frame at full damage.
        int mentalDamage = 100 - Math.round(sanityRatio * 100.0F);
        int mentalDamageIndex = Mth.m_14045_(mentalDamage, 0, 100);
        int spriteRange = SPRITE_COUNT - 1;
        int baseSpriteIndex = Math.round(mentalDamageIndex / 100.0F * spriteRange);
        int animationStep = (int) ((gameTime / 4L) % FRAME_PATTERN.length);
        int spriteIndex = Mth.m_14045_(baseSpriteIndex + FRAME_PATTERN[animationStep], 0, spriteRange);
        return SANITY_SPRITES[spriteIndex];
    }

    private static ResourceLocation[] buildSanitySprites() {
        ResourceLocation[] sprites = new ResourceLocation[SPRITE_COUNT];
        for (int index = 0; index < sprites.length; index++) {
            sprites[index] = new ResourceLocation("smiley", "textures/gui/sanity_reduction_sprites/frame_" + padFrame(index) + ".png");
        }
        return sprites;
    }

    /**
     * Zero-pads to three digits: 7 becomes "007", 42 becomes "042" and 230 stays "230".
     */
    private static String padFrame(int frame) {
        if (frame < 10) {
            return "00" + frame;
        }
        if (frame < 100) {
            return "0" + frame;
        }
        return Integer.toString(frame);
    }
}
