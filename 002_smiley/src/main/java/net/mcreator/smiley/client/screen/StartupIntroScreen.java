/*
 * Plays a timed full-screen intro and then hands control to nextScreen. All timing is measured in
 * milliseconds from openedAt. The tick hook uses that elapsed time to fire the startup sound once
 * after 1000 ms and to switch screens after 18400 ms. The render hook uses the same elapsed value
 * to choose which of the three images to draw and how faded it is. The screen reports that it does
 * not pause the game.
 */
package net.mcreator.smiley.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Intro sequencial de la 7DTL.
 *
 * - 5 segundos en negro total.
 * - El audio del intro empieza 1 segundo despues de abrir la pantalla.
 * - Luego entran las imagenes de inicio, 4 segundos cada una.
 * - 1.4 segundos en negro total antes de la siguiente pantalla.
 */
public class StartupIntroScreen extends Screen {
	private static final long INITIAL_BLACK_MS = 5000L;
	private static final long FINAL_BLACK_MS = 1400L;
	private static final long SOUND_DELAY_MS = 1000L;
	private static final long STAGE_DURATION_MS = 4000L;
	/**
	 * 5000 + 3 × 4000 + 1400 = 18400 ms. The factor 3 matches the three entries of INTRO_IMAGES,
	 * so adding or removing an image means changing this multiplier as well.
	 */
	private static final long TOTAL_DURATION_MS = INITIAL_BLACK_MS + (STAGE_DURATION_MS * 3L) + FINAL_BLACK_MS;
	
	/**
	 * All three images are drawn using these dimensions as both their source size and their
	 * scaling base.
	 */
	private static final int IMAGE_WIDTH = 1672;
	private static final int IMAGE_HEIGHT = 941;
	
	private static final ResourceLocation STARTUP_SOUND_ID = SmileyResourceLocation
			.of("smiley", "starting_minecraft_mod");
	
	private static final ResourceLocation[] INTRO_IMAGES = new ResourceLocation[] {
			SmileyResourceLocation.of("smiley", "textures/gui/intro/pkflstudios_initial1.png"),
			SmileyResourceLocation.of("smiley", "textures/gui/intro/warning_initial2.png"),
			SmileyResourceLocation.of("smiley", "textures/gui/intro/useheadphones_initial3.png")
	};
	
	private final Screen nextScreen;
	private long openedAt;
	/**
	 * Set before the sound is played, so the tick check and the helper's own guard start it only
	 * once per screen instance.
	 */
	private boolean soundPlayed;
	
	public StartupIntroScreen(Screen nextScreen) {
		super(Component.m_237119_());
		this.nextScreen = nextScreen;
		this.openedAt = Util.m_137550_();
	}
	
	@Override
	protected void m_7856_() {
		this.ensureOpenedAt();
	}
	
	@Override
	public void m_86600_() {
		this.ensureOpenedAt();
		if (!this.soundPlayed && Util.m_137550_() - this.openedAt >= SOUND_DELAY_MS) {
			this.playStartupSound();
		}
		if (Util.m_137550_() - this.openedAt >= TOTAL_DURATION_MS) {
			this.finishIntro();
		}
	}
	
	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		this.ensureOpenedAt();
		graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);
		
		long elapsed = Util.m_137550_() - this.openedAt;
		if (elapsed < INITIAL_BLACK_MS) {
			return;
		}
		
		long stageElapsed = elapsed - INITIAL_BLACK_MS;
		// Example: elapsed 9500 ms gives stageElapsed 4500 and stageIndex 1 (the second image),
		// 500 ms into its stage. From 17000 ms the index reaches 3, so only black is drawn until
		// the tick switches screens at 18400 ms.
		int stageIndex = (int) (stageElapsed / STAGE_DURATION_MS);
		if (stageIndex < 0 || stageIndex >= INTRO_IMAGES.length) {
			return;
		}
		
		float alpha = computeAlpha(stageElapsed % STAGE_DURATION_MS);
		// Blending is enabled and the shader color is reset afterwards, so the alpha applies only
		// to this texture and not to later drawing.
		RenderSystem.enableBlend();
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
		drawContainTexture(graphics, INTRO_IMAGES[stageIndex], this.f_96543_, this.f_96544_, IMAGE_WIDTH, IMAGE_HEIGHT);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
	
	private void playStartupSound() {
		if (this.soundPlayed) {
			return;
		}
		this.soundPlayed = true;
		
		Minecraft minecraft = Minecraft.m_91087_();
		// Stops the running music so it does not overlap the intro sound, which is then played as
		// a UI sound at pitch 1.0.
		minecraft.m_91397_().m_120186_();
		SoundEvent sound = SmileyExpansionContent.sound(STARTUP_SOUND_ID);
		minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(sound, 1.0F));
	}
	
	private void finishIntro() {
		// Swaps only while this screen is still the current one, so a tick that arrives after
		// another screen replaced it does not reopen nextScreen.
		if (this.f_96541_ != null && this.f_96541_.f_91080_ == this) {
			this.f_96541_.m_91152_(this.nextScreen);
		}
	}
	
	/**
	 * Fades in over the first 24% of a 4000 ms stage (960 ms) and fades out over the last 24%. At
	 * 500 ms, progress is 0.125 and alpha is about 0.52.
	 */
	private static float computeAlpha(long stageElapsed) {
		float progress = (float) stageElapsed / (float) STAGE_DURATION_MS;
		float fadeWindow = 0.24F;
		if (progress < fadeWindow) {
			return Math.max(0.0F, progress / fadeWindow);
		}
		if (progress > (1.0F - fadeWindow)) {
			return Math.max(0.0F, (1.0F - progress) / fadeWindow);
		}
		return 1.0F;
	}
	
	private void ensureOpenedAt() {
		// Zero serves as the unset marker. The constructor normally fills this value, so the clock
		// is reset here only when it still holds zero.
		if (this.openedAt == 0L) {
			this.openedAt = Util.m_137550_();
		}
	}
	
	private static void drawContainTexture(GuiGraphics graphics, ResourceLocation texture, int screenWidth, int screenHeight, int textureWidth, int textureHeight) {
		// Scales the image to fit without cropping, then centers it. On an 854×480 screen the
		// scale is min(0.511, 0.510) = 0.510, the image is about 853 pixels wide, x rounds to 1
		// and y to 0. The pose is pushed and popped so the transform does not leak into other
		// drawing.
		float scale = Math.min((float) screenWidth / (float) textureWidth, (float) screenHeight / (float) textureHeight);
		int x = Math.round((screenWidth - textureWidth * scale) / 2F);
		int y = Math.round((screenHeight - textureHeight * scale) / 2F);
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_85837_(x, y, 0.0D);
		graphics.m_280168_().m_85841_(scale, scale, 1.0F);
		graphics.m_280163_(texture, 0, 0, 0.0F, 0.0F, textureWidth, textureHeight, textureWidth, textureHeight);
		graphics.m_280168_().m_85849_();
	}
}
