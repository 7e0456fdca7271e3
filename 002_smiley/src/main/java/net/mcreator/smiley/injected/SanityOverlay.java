/*
 * Draws the sanity HUD: an animated 231-frame sprite whose frame advances as sanity falls, and a
 * labelled bar whose fill length and colour follow the same value. The value lives in the static
 * clientSanity. setClientSanity clamps it to 0..100, getClientSanity reads it, resetClientState
 * restores it to 100, and render only reads it. render draws nothing without a local player, when
 * the options flag it checks is set, or when InjectedConfig turns the overlay off.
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
	/**
	 * Frame offsets cycled every 4 game ticks, so the sprite steps 0, 1, 2, 1 around its base
	 * frame over a 16-tick loop.
	 */
	private static final int[] FRAME_PATTERN = new int[]{0, 1, 2, 1};
	private static final int TEXTURE_SIZE = 250;
	private static final float ICON_SCALE = 0.4F;
	private static final int BAR_WIDTH = 88;
	private static final int BAR_HEIGHT = 10;
	private static final ResourceLocation[] SANITY_SPRITES = buildSanitySprites();
	private static float clientSanity = 100.0F;

	private SanityOverlay() {
	}

	public static void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer player = minecraft.f_91074_;
		if (player == null || minecraft.f_91066_.f_92062_) {
			return;
		}

		if (!InjectedConfig.isSanityOverlayEnabled()) {
			return;
		}

		// With ICON_SCALE 0.4 the 250-pixel texture draws 100 pixels wide, so y keeps the icon 10
		// pixels above the bottom edge but never above 24; e.g. screen height 240 gives y 130.
		int iconSize = Math.round(250.0F * ICON_SCALE);
		int x = 10;
		int y = Math.max(24, screenHeight - iconSize - 10);
		// Centres the 88-pixel bar over the 100-pixel icon, giving barX = 10 + 6 = 16; barY sits
		// 18 pixels above the icon and never above 8.
		int barX = x + Math.max(0, (iconSize - BAR_WIDTH) / 2);
		int barY = Math.max(8, y - 18);
		float sanityRatio = Mth.m_14036_(clientSanity / 100.0F, 0.0F, 1.0F);
		// Fill spans the 86 inner pixels; sanity 50 gives ratio 0.5 and 43 pixels.
		int fillWidth = Math.round((float) (BAR_WIDTH - 2) * sanityRatio);
		// Three fill colours: one at 65 and above, one from 30 up to 65, and one below 30.
		int fillColor = clientSanity >= 65.0F ? -865873028 : (clientSanity >= 30.0F ? -858474406 : -858498984);
		String value = "SANITY " + Math.round(clientSanity) + "%";
		ResourceLocation texture = getAnimatedSprite(player.m_9236_().m_46467_(), sanityRatio);
		// The pose is moved to (x, y) and scaled by 0.4 only for the sprite, then restored so the
		// panel, text and bar below are drawn at full scale.
		guiGraphics.m_280168_().m_85836_();
		guiGraphics.m_280168_().m_252880_((float) x, (float) y, 0.0F);
		guiGraphics.m_280168_().m_85841_(ICON_SCALE, ICON_SCALE, 1.0F);
		guiGraphics.m_280163_(texture, 0, 0, 0.0F, 0.0F, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE);
		guiGraphics.m_280168_().m_85849_();
		// Layers are drawn back to front: the panel with room for the label, the centred label,
		// the bar border, the inner background, then the fill.
		guiGraphics.m_280509_(barX - 2, barY - 10, barX + BAR_WIDTH + 2, barY + BAR_HEIGHT + 2, -2112874464);
		guiGraphics.m_280056_(minecraft.f_91062_, value, barX + (BAR_WIDTH - minecraft.f_91062_.m_92895_(value)) / 2, barY - 8, 16774122, true);
		guiGraphics.m_280509_(barX, barY, barX + BAR_WIDTH, barY + BAR_HEIGHT, -1441262828);
		guiGraphics.m_280509_(barX + 1, barY + 1, barX + BAR_WIDTH - 1, barY + BAR_HEIGHT - 1, 1596596257);
		// When the fill rounds to 0 pixels, as at sanity near 0, the fill rectangle is skipped.
		if (fillWidth > 0) {
			guiGraphics.m_280509_(barX + 1, barY + 1, barX + 1 + fillWidth, barY + BAR_HEIGHT - 1, fillColor);
		}
	}

	/**
	 * Out-of-range input is clamped, e.g. 120 is stored as 100.
	 */
	public static void setClientSanity(float sanity) {
		clientSanity = Mth.m_14036_(sanity, 0.0F, 100.0F);
	}

	public static float getClientSanity() {
		return clientSanity;
	}

	public static void resetClientState() {
		clientSanity = 100.0F;
	}

	private static ResourceLocation getAnimatedSprite(long gameTime, float sanityRatio) {
		// Maps sanity to a base frame out of 230: ratio 0.5 gives deterioration 50 and base 115,
		// so frames 115 to 117 cycle. At ratio 0, base 230 plus offset 2 is clamped back to 230.
		int deteriorationPercent = Mth.m_14045_(100 - Math.round(sanityRatio * 100.0F), 0, 100);
		int baseFrame = Math.round((float) deteriorationPercent / 100.0F * 230.0F);
		int offset = FRAME_PATTERN[(int) ((gameTime / 4L) % (long) FRAME_PATTERN.length)];
		int frameIndex = Mth.m_14045_(baseFrame + offset, 0, 230);
		return SANITY_SPRITES[frameIndex];
	}

	/**
	 * Built once when the class loads, so each frame lookup is a plain array read.
	 */
	private static ResourceLocation[] buildSanitySprites() {
		ResourceLocation[] sprites = new ResourceLocation[231];
		for (int i = 0; i < 231; ++i) {
			sprites[i] = new ResourceLocation("smiley", "textures/gui/sanity_reduction_sprites/frame_" + padFrame(i) + ".png");
		}
		return sprites;
	}

	/**
	 * Zero-pads to three digits: 7 becomes 007, 42 becomes 042, and 123 stays 123.
	 */
	private static String padFrame(int frame) {
		if (frame < 10) {
			return "00" + frame;
		}
		return frame < 100 ? "0" + frame : Integer.toString(frame);
	}
}
