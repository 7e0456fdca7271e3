/*
 * Plays a timed ending sequence on the client: the screen fades to black, holds, scrolls a credits
 * roll with logos and artwork, then shows an animated planet with two choice buttons. One tick
 * counter drives it all; the tick method plays each sound once at fixed thresholds and runs the
 * closing fade, while rendering picks its layers from the same counter. A button click sends the
 * chosen action to the server over the mod channel. Continuing fades out and clears the screen,
 * while going back to the lobby switches to the title screen at once.
 */
package net.mcreator.smiley.client.screen;

import net.mcreator.smiley.init.ArachnoseekerAddon;
import net.mcreator.smiley.network.MelancholyEndingChoicePacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

public final class MelancholyCreditsScreen extends Screen {
	private static final ResourceLocation PKFL_LOGO = SmileyResourceLocation.of("smiley", "textures/gui/credits/pkflstudios.png");
	private static final ResourceLocation SEVEN_DTL_LOGO = SmileyResourceLocation.of("smiley", "textures/gui/7dtl_logo.png");
	private static final ResourceLocation ART_FOR_CREDITS = SmileyResourceLocation.of("smiley", "textures/gui/credits/art_for_credits.png");
	private static final ResourceLocation MIDDLEWAY_LOGO = SmileyResourceLocation.of("smiley", "textures/gui/credits/middlewaystudios.png");
	/**
	 * The 51 planet frames use one-based, three-digit file names, so index 0 loads frame_001.png
	 * and index 50 loads frame_051.png.
	 */
	private static final ResourceLocation[] PLANET_FRAMES = new ResourceLocation[51];

	static {
		for (int i = 0; i < PLANET_FRAMES.length; i++) {
			PLANET_FRAMES[i] = SmileyResourceLocation.of("smiley", "textures/gui/credits/planet/frame_" + String.format("%03d", i + 1) + ".png");
		}
	}

	private static final ResourceLocation WAKE_SOUND = SmileyResourceLocation.of("smiley", "player_wakes_up_sound");
	/**
	 * Marker inside CREDITS; when the credits loop meets it, the artwork image is drawn in place
	 * of a text line.
	 */
	private static final String ART_TOKEN = "{ART_FOR_CREDITS}";
	/**
	 * Texture sizes are passed as both the UV region and the full texture size, so each whole
	 * image is scaled into its target rectangle.
	 */
	private static final int PKFL_LOGO_TEXTURE_SIZE = 256;
	private static final int SEVEN_DTL_LOGO_TEXTURE_WIDTH = 500;
	private static final int SEVEN_DTL_LOGO_TEXTURE_HEIGHT = 280;
	private static final int ART_FOR_CREDITS_TEXTURE_SIZE = 1046;
	private static final int MIDDLEWAY_LOGO_TEXTURE_SIZE = 225;
	private static final int PLANET_TEXTURE_WIDTH = 1376;
	private static final int PLANET_TEXTURE_HEIGHT = 646;
	/**
	 * Timeline in ticks: fade 0 to 70, black hold until 270, credits scroll from 270 to 2670, and
	 * planet plus buttons from 2790.
	 */
	private static final int FADE_TO_BLACK_TICKS = 70;
	private static final int BLACK_HOLD_TICKS = 200;
	private static final int CREDITS_SCROLL_TICKS = 2400;
	private static final int PLANET_DELAY_TICKS = 120;
	private static final int CLOSE_FADE_TICKS = 70;
	private static final int BUTTON_WIDTH = 156;
	private static final int BUTTON_HEIGHT = 30;
	private static final int BUTTON_GAP = 18;
	/**
	 * Empty strings add an 18-pixel gap.
	 */
	private static final String[] CREDITS = {"MAIN DEVELOPERS", "ALDER", "Owner", "Cutscenes", "", "TESTER", "Birchy", "", "BUILDING", "ALDER", "", "CONTRIBUTORS", "BIRCHY", "", "ARTIST", "Maplewind", "Credits artwork", ART_TOKEN, "", "Oakley", "Mod icon", "Main menu screen", "", "CREDITS TO MIDDLEWAY STUDIOS FOR THE ASSETS", "ROWAN (aka rowan_w)", "", "ENTITIES USED", "WRAITH CAT", "SMILING FREAK", "HOVERING GAZER", "FLOATING EYE", "AGENT PETER", "THE MOON CRAWLER", "THE RAT MONSTER", "SCROFA", "WENDIGO", "FOREST TROLL", "ACID DISSOLVER",
			"HUMAN SPIDER", "BLOCKY CROW", "MAMMOTH", "GRASPING HAND", "ARACHNOSEEKER", "", "MUSIC USED", "GUNS FOR HIRE - from Arcane, feat. Aloma Seele Cover", "AGENT PETER BOSS BATTLE MUSIC", "DARK PIANO MYSTERY - George Hollingdrake", "PASSIVE_MUSIC 4", "PIANO REFLECTIONS - George Hollingdrake", "PASSIVE MUSIC 1", "FEVER DREAMS - Marcel Bolano, Merrick Day and Kevin Cahill", "PASSIVE MUSIC 6", "THE STILL SAD MUSIC OF HUMANITY - Marcus Hamblett and The Missing Metatarsal", "PASSIVE MUSIC 2", "GRAVITY FALLS INTRO PIANO MUSIC SLOWED", "PASSIVE MUSIC 3",
			"OPEN SEASON - Weary Pines", "Mod credits, Melancholy ending", "", "CREDITS TO MIDDLEWAY STUDIOS", "7 DAYS TO LIVE"};
	private final String playTime;

	/**
	 * Counts tick calls since the screen opened; every timing decision in tick, render and click
	 * handling reads it.
	 */
	private int ticks;
	private boolean creditsSoundPlayed;
	private boolean helicopterSoundPlayed;
	/**
	 * Set on the first choice so that later clicks are ignored and only one packet is sent.
	 */
	private boolean choiceSubmitted;
	/**
	 * Once true, closeTicks counts up the closing fade that ends with the screen being cleared.
	 */
	private boolean closing;
	private int closeTicks;

	public MelancholyCreditsScreen(String playTime) {
		super(net.minecraft.network.chat.Component.m_237113_("Melancholy Ending"));
		// A null or blank play time falls back to "00:00:00".
		this.playTime = playTime == null || playTime.isBlank() ? "00:00:00" : playTime;
	}

	@Override
	public void m_86600_() {
		ticks++;

		// The helicopter ambience starts on the very first tick; the flag stops it from restarting
		// on later ticks.
		if (!helicopterSoundPlayed) {
			helicopterSoundPlayed = true;
			playLocal(ArachnoseekerAddon.HELICOPTER_SCENE_ID, SoundSource.AMBIENT, 1.0F, 1.0F);
		}

		// Music starts at tick 270, the same tick at which render begins drawing the credits.
		if (!creditsSoundPlayed && ticks >= creditsStartTick()) {
			creditsSoundPlayed = true;
			playLocal(ArachnoseekerAddon.CREDITS_MOD_ID, SoundSource.MUSIC, 1.0F, 1.0F);
		}

		if (closing) {
			closeTicks++;

			// After 70 closing ticks the wake sound plays and the screen is cleared by passing
			// null.
			if (closeTicks >= CLOSE_FADE_TICKS) {
				playLocal(WAKE_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
				this.f_96541_.m_91152_(null);
			}
		}
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Shifting the alpha byte into the top bits gives black with that alpha, e.g. alpha 0.5
		// gives 127, which is 0x7F000000.
		float baseBlackAlpha = baseBlackAlpha(partialTick);
		graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, Mth.m_14045_((int) (baseBlackAlpha * 255.0F), 0, 255) << 24);

		// Layers go back to front: black backdrop, credits, planet and buttons, then the closing
		// fade above everything.
		if (ticks >= creditsStartTick()) {
			renderCredits(graphics);
		}

		if (ticks >= planetStartTick()) {
			renderPlanet(graphics, partialTick);
			renderButtons(graphics, mouseX, mouseY);
		}

		if (closing) {
			// The closing fade uses its own counter plus partialTick, so it darkens smoothly
			// between ticks.
			float closeProgress = Mth.m_14036_((closeTicks + partialTick) / CLOSE_FADE_TICKS, 0.0F, 1.0F);
			graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, Mth.m_14045_((int) (closeProgress * 255.0F), 0, 255) << 24);
		}

		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// Only left clicks count, only once the buttons are visible and only before a choice has
		// been made.
		if (button == 0 && ticks >= planetStartTick() && !choiceSubmitted) {
			// This geometry must match renderButtons, or the clickable areas would drift from the
			// drawn boxes.
			int buttonY = this.f_96544_ - BUTTON_HEIGHT - 22;
			int backX = this.f_96543_ / 2 - BUTTON_WIDTH - BUTTON_GAP / 2;
			int continueX = this.f_96543_ / 2 + BUTTON_GAP / 2;

			if (inside(mouseX, mouseY, backX, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT)) {
				backToLobby();
				return true;
			}

			if (inside(mouseX, mouseY, continueX, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT)) {
				continueGame();
				return true;
			}
		}

		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_6913_() {
		return false;
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	private void renderCredits(GuiGraphics graphics) {
		int creditsStartTick = creditsStartTick();
		float scrollProgress = Mth.m_14036_((ticks - creditsStartTick) / (float) CREDITS_SCROLL_TICKS, 0.0F, 1.0F);
		// Rough height of the whole roll, used only to pick where the scroll ends.
		int estimatedHeight = 88 + 44 + (CREDITS.length * 17) + 220 + 160;
		// Interpolates from 40 pixels below the screen bottom (progress 0) up to -estimatedHeight
		// (progress 1), so the roll leaves through the top as the scroll ends.
		int scrollY = (int) Mth.m_14179_(scrollProgress, this.f_96544_ + 40.0F, -estimatedHeight);

		int logoSize = 88;
		int sevenDtlWidth = 156;
		int sevenDtlHeight = 87;
		int logoGap = 22;
		// The logo pair is 88 + 22 + 156 = 266 pixels wide, so it starts 133 pixels left of
		// centre.
		int startX = this.f_96543_ / 2 - (logoSize + logoGap + sevenDtlWidth) / 2;

		graphics.m_280411_(PKFL_LOGO, startX, scrollY, logoSize, logoSize, 0, 0, PKFL_LOGO_TEXTURE_SIZE, PKFL_LOGO_TEXTURE_SIZE, PKFL_LOGO_TEXTURE_SIZE, PKFL_LOGO_TEXTURE_SIZE);
		graphics.m_280411_(SEVEN_DTL_LOGO, startX + logoSize + logoGap, scrollY, sevenDtlWidth, sevenDtlHeight, 0, 0, SEVEN_DTL_LOGO_TEXTURE_WIDTH, SEVEN_DTL_LOGO_TEXTURE_HEIGHT, SEVEN_DTL_LOGO_TEXTURE_WIDTH, SEVEN_DTL_LOGO_TEXTURE_HEIGHT);

		int y = scrollY + logoSize + 24;
		for (String line : CREDITS) {
			if (ART_TOKEN.equals(line)) {
				// One fifth of the screen width, clamped to 112..182; a width of 640 gives 128,
				// and 1000 gives 182.
				int artSize = Math.min(182, Math.max(112, this.f_96543_ / 5));
				graphics.m_280411_(ART_FOR_CREDITS, this.f_96543_ / 2 - artSize / 2, y + 4, artSize, artSize, 0, 0, ART_FOR_CREDITS_TEXTURE_SIZE, ART_FOR_CREDITS_TEXTURE_SIZE, ART_FOR_CREDITS_TEXTURE_SIZE, ART_FOR_CREDITS_TEXTURE_SIZE);
				y += artSize + 24;
			} else if (line.isEmpty()) {
				y += 18;
			} else {
				// All-uppercase lines longer than six characters are drawn as section headings
				boolean isHeading = line.equals(line.toUpperCase()) && line.length() > 6;
				// "ALDER" and "TESTER" are uppercase but too short, so they get the body colour
				// and a 15-pixel step, while "MUSIC USED" gets the heading colour and a 20-pixel
				// step.
				int color = isHeading ? 0xFFE8E0C8 : 0xFFEFEFEF;
				graphics.m_280137_(this.f_96547_, line, this.f_96543_ / 2, y, color);
				y += isHeading ? 20 : 15;
			}
		}

		int middlewareSize = 86;
		// The logo-and-text block goes right after the last credit line, at whatever y the loop
		// ended on.
		int middlewareX = this.f_96543_ / 2 - 138;
		graphics.m_280411_(MIDDLEWAY_LOGO, middlewareX, y + 10, middlewareSize, middlewareSize, 0, 0, MIDDLEWAY_LOGO_TEXTURE_SIZE, MIDDLEWAY_LOGO_TEXTURE_SIZE, MIDDLEWAY_LOGO_TEXTURE_SIZE, MIDDLEWAY_LOGO_TEXTURE_SIZE);
		graphics.m_280056_(this.f_96547_, "CREDITS TO MIDDLEWAY STUDIOS", middlewareX + middlewareSize + 14, y + 34, 0xFFEFEFEF, false);
		graphics.m_280056_(this.f_96547_, "7 DAYS TO LIVE", middlewareX + middlewareSize + 14, y + 50, 0xFFE8E0C8, false);
	}

	private void renderPlanet(GuiGraphics graphics, float partialTick) {
		// The frame advances every 3 ticks and wraps with floorMod, so the 51 frames loop every
		// 153 ticks.
		int frameIndex = Math.floorMod(((ticks - planetStartTick()) / 3), PLANET_FRAMES.length);
		// The planet fades in over 80 ticks after it first appears.
		float fadeProgress = Mth.m_14036_((ticks - planetStartTick() + partialTick) / 80.0F, 0.0F, 1.0F);
		// Width is 56% of the screen, clamped to 260..520; height keeps the 1376:646 ratio, e.g.
		// 520 wide gives 244 high, but never less than 120.
		int planetWidth = Mth.m_14045_((int) (this.f_96543_ * 0.56F), 260, 520);
		int planetHeight = Math.max(120, planetWidth * PLANET_TEXTURE_HEIGHT / PLANET_TEXTURE_WIDTH);
		int planetX = (this.f_96543_ - planetWidth) / 2;
		// Centred 18 pixels above the middle, but never higher than y = 26.
		int planetY = Math.max(26, this.f_96544_ / 2 - planetHeight / 2 - 18);

		// The shader colour carries the fade alpha and is reset to opaque afterwards, so the
		// buttons drawn next are not faded with the planet.
		graphics.m_280246_(1.0F, 1.0F, 1.0F, fadeProgress);
		graphics.m_280411_(PLANET_FRAMES[frameIndex], planetX, planetY, planetWidth, planetHeight, 0, 0, PLANET_TEXTURE_WIDTH, PLANET_TEXTURE_HEIGHT, PLANET_TEXTURE_WIDTH, PLANET_TEXTURE_HEIGHT);
		graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
	}

	private void renderButtons(GuiGraphics graphics, int mouseX, int mouseY) {
		int buttonY = this.f_96544_ - BUTTON_HEIGHT - 22;
		// The back button ends 9 pixels left of centre and continue starts 9 pixels right of it,
		// leaving the 18-pixel gap.
		int backX = this.f_96543_ / 2 - BUTTON_WIDTH - BUTTON_GAP / 2;
		int continueX = this.f_96543_ / 2 + BUTTON_GAP / 2;

		drawButton(graphics, "BACK TO LOBBY", backX, buttonY, mouseX, mouseY);
		drawButton(graphics, "CONTINUE", continueX, buttonY, mouseX, mouseY);
	}

	private void drawButton(GuiGraphics graphics, String text, int x, int y, int mouseX, int mouseY) {
		boolean hovered = inside(mouseX, mouseY, x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
		// Fills the body darker when hovered, then four 1-pixel fills draw the border.
		graphics.m_280509_(x, y, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, hovered ? 0xEE141414 : 0xC8050505);
		graphics.m_280509_(x, y, x + BUTTON_WIDTH, y + 1, 0xFFEDEDED);
		graphics.m_280509_(x, y + BUTTON_HEIGHT - 1, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, 0xFFEDEDED);
		graphics.m_280509_(x, y, x + 1, y + BUTTON_HEIGHT, 0xFFEDEDED);
		graphics.m_280509_(x + BUTTON_WIDTH - 1, y, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, 0xFFEDEDED);
		graphics.m_280137_(this.f_96547_, text, x + BUTTON_WIDTH / 2, y + 11, 0xFFFFFFFF);
	}

	private void continueGame() {
		// Stops the sounds, starts the closing fade and sends the choice; the tick method finishes
		// closing after 70 ticks.
		choiceSubmitted = true;
		stopEndingSounds();
		closing = true;
		closeTicks = 0;
		SmileyExpansionNetwork.CHANNEL.sendToServer(new MelancholyEndingChoicePacket(MelancholyEndingChoicePacket.Action.CONTINUE));
	}

	private void backToLobby() {
		choiceSubmitted = true;
		stopEndingSounds();
		// The packet is sent before the level call and the screen switches below, while the
		// connection still exists.
		SmileyExpansionNetwork.CHANNEL.sendToServer(new MelancholyEndingChoicePacket(MelancholyEndingChoicePacket.Action.LOBBY));
		net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.m_91087_();

		if (minecraft.f_91073_ != null) {
			minecraft.f_91073_.m_7462_();
		}

		// Shows the saving-level message screen before switching to the title screen.
		minecraft.m_91320_(new net.minecraft.client.gui.screens.GenericDirtMessageScreen(net.minecraft.network.chat.Component.m_237115_("menu.savingLevel")));
		minecraft.m_91152_(new net.minecraft.client.gui.screens.TitleScreen());
	}

	private void stopEndingSounds() {
		net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.m_91087_();
		// Stops each sound by the same id and source that playLocal used to start it.
		minecraft.m_91106_().m_120386_(ArachnoseekerAddon.CREDITS_MOD_ID, SoundSource.MUSIC);
		minecraft.m_91106_().m_120386_(ArachnoseekerAddon.HELICOPTER_SCENE_ID, SoundSource.AMBIENT);
	}

	private void playLocal(ResourceLocation location, SoundSource source, float volume, float pitch) {
		net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.m_91087_();
		// Without a player or level, the sound is skipped silently, yet the caller's once-only
		// flag is already set, so that sound is never retried.
		if (minecraft.f_91074_ == null || minecraft.f_91073_ == null)
			return;

		// Plays at the player's current position.
		minecraft.f_91073_.m_7785_(
				minecraft.f_91074_.m_20185_(),
				minecraft.f_91074_.m_20186_(),
				minecraft.f_91074_.m_20189_(),
				net.mcreator.smiley.init.SmileyExpansionContent.sound(location),
				source,
				volume,
				pitch,
				false);
	}

	private float baseBlackAlpha(float partialTick) {
		float elapsed = ticks + partialTick;

		// After 70 ticks the backdrop stays fully black.
		if (elapsed < FADE_TO_BLACK_TICKS)
			return Mth.m_14036_(elapsed / FADE_TO_BLACK_TICKS, 0.0F, 1.0F);

		return 1.0F;
	}

	/**
	 * 70 + 200 = 270.
	 */
	private static int creditsStartTick() {
		return FADE_TO_BLACK_TICKS + BLACK_HOLD_TICKS;
	}

	private static int planetStartTick() {
		// 270 + 2400 + 120 = 2790.
		return creditsStartTick() + CREDITS_SCROLL_TICKS + PLANET_DELAY_TICKS;
	}

	private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
		// Right and bottom edges are exclusive, so x + width falls outside, matching fills that
		// end at x + BUTTON_WIDTH.
		return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}
}
