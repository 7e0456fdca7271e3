/*
 * Plays a timed ending sequence over a darkening backdrop. It fades to black over 70 ticks, holds
 * black for 200, scrolls the credits upward for 2400, and 120 ticks later shows an animated planet
 * with two buttons. The ticks counter, raised by one on each m_86600_ call, drives every phase:
 * m_88315_ reads it to pick what to draw, and m_6375_ reads it to decide whether clicks count.
 * Each sound is started once from m_86600_ behind a flag. CONTINUE sends a choice packet and runs
 * a 70-tick closing fade before the wake sound, while BACK TO LOBBY sends a packet and moves to
 * the title screen at once.
 */
package net.mcreator.smiley.client.screen;

import net.mcreator.smiley.init.ArachnoseekerAddon;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.network.MelancholyEndingChoicePacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

public final class MelancholyCreditsScreen extends Screen {
    private static final ResourceLocation PKFL_LOGO = SmileyResourceLocation.of("smiley", "textures/gui/credits/pkflstudios.png");
    private static final ResourceLocation SEVEN_DTL_LOGO = SmileyResourceLocation.of("smiley", "textures/gui/7dtl_logo.png");
    private static final ResourceLocation ART_FOR_CREDITS = SmileyResourceLocation.of("smiley", "textures/gui/credits/art_for_credits.png");
    private static final ResourceLocation MIDDLEWAY_LOGO = SmileyResourceLocation.of("smiley", "textures/gui/credits/middlewaystudios.png");
    /**
     * Filled by the static block below, and its length of 51 is the number of frames the planet
     * animation cycles through.
     */
    private static final ResourceLocation[] PLANET_FRAMES = new ResourceLocation[51];
    private static final ResourceLocation WAKE_SOUND = SmileyResourceLocation.of("smiley", "player_wakes_up_sound");

    static {
        for (int i = 0; i < PLANET_FRAMES.length; i++) {
            // Frame numbers are one-based and zero-padded to three digits, so index 0 loads
            // frame_001.png and index 50 loads frame_051.png.
            PLANET_FRAMES[i] = SmileyResourceLocation.of("smiley", "textures/gui/credits/planet/frame_" + String.format("%03d", i + 1) + ".png");
        }
    }

    /**
     * Marker entry in CREDITS: renderCredits draws the artwork image in its place instead of text.
     */
    private static final String ART_TOKEN = "{ART_FOR_CREDITS}";
    /**
     * Pixel sizes of the source images, passed to each blit call as both the region size and the
     * texture size.
     */
    private static final int PKFL_LOGO_TEXTURE_SIZE = 256;
    private static final int SEVEN_DTL_LOGO_TEXTURE_WIDTH = 500;
    private static final int SEVEN_DTL_LOGO_TEXTURE_HEIGHT = 280;
    private static final int ART_FOR_CREDITS_TEXTURE_SIZE = 1046;
    private static final int MIDDLEWAY_LOGO_TEXTURE_SIZE = 225;
    private static final int PLANET_TEXTURE_WIDTH = 1376;
    private static final int PLANET_TEXTURE_HEIGHT = 646;

    /**
     * Phase lengths in ticks. creditsStartTick and planetStartTick add them up, giving 70 + 200 =
     * 270 and 270 + 2400 + 120 = 2790.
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
     * Scroll rows in order. Empty strings become 18-pixel gaps, ART_TOKEN becomes the artwork, and
     * rows that are all upper case and longer than six characters are drawn as headers.
     */
    private static final String[] CREDITS = new String[]{
            "MAIN DEVELOPERS",
            "NOVA",
            "Owner",
            "Cutscenes",
            "",
            "TESTER",
            "QuillM",
            "",
            "BUILDING",
            "NOVA",
            "",
            "CONTRIBUTORS",
            "QUILLM",
            "",
            "ARTIST",
            "SketchWeaver",
            "Mod icon",
            "Menu thumbnail",
            "Credits artwork",
            ART_TOKEN,
            "",
            "CREDITS TO MIDDLEWAY STUDIOS FOR THE ASSETS",
            "MAPLER (aka sample_user)",
            "",
            "ENTITIES USED",
            "WRAITH CAT",
            "SMILING FREAK",
            "HOVERING GAZER",
            "FLOATING EYE",
            "AGENT PETER",
            "THE MOON CRAWLER",
            "THE RAT MONSTER",
            "SCROFA",
            "WENDIGO",
            "FOREST TROLL",
            "ACID DISSOLVER",
            "HUMAN SPIDER",
            "BLOCKY CROW",
            "MAMMOTH",
            "GRASPING HAND",
            "ARACHNOSEEKER",
            "",
            "MUSIC USED",
            "GUNS FOR HIRE - from Arcane, feat. Aloma Seele Cover",
            "AGENT PETER BOSS BATTLE MUSIC",
            "DARK PIANO MYSTERY - George Hollingdrake",
            "PASSIVE_MUSIC 4",
            "PIANO REFLECTIONS - George Hollingdrake",
            "PASSIVE MUSIC 1",
            "FEVER DREAMS - Marcel Bolano, Merrick Day and Kevin Cahill",
            "PASSIVE MUSIC 6",
            "THE STILL SAD MUSIC OF HUMANITY - Marcus Hamblett and The Missing Metatarsal",
            "PASSIVE MUSIC 2",
            "GRAVITY FALLS INTRO PIANO MUSIC SLOWED",
            "PASSIVE MUSIC 3",
            "OPEN SEASON - Weary Pines",
            "Mod credits, Melancholy ending",
            "",
            "CREDITS TO MIDDLEWAY STUDIOS",
            "7 DAYS TO LIVE"
    };

    private final String playTime;
    /**
     * Counts m_86600_ calls since the screen was created; every phase boundary is compared against
     * it.
     */
    private int ticks;
    /**
     * Flags that make each ending sound start only once.
     */
    private boolean creditsSoundPlayed;
    private boolean helicopterSoundPlayed;
    /**
     * Set by either button so that later clicks no longer trigger a choice.
     */
    private boolean choiceSubmitted;
    /**
     * Set only by continueGame; closeTicks then counts toward CLOSE_FADE_TICKS.
     */
    private boolean closing;
    private int closeTicks;

    public MelancholyCreditsScreen(String playTime) {
        super(Component.m_237113_("Melancholy Ending"));
        // A null or blank play time falls back to "00:00:00".
        this.playTime = playTime == null || playTime.isBlank() ? "00:00:00" : playTime;
    }

    @Override
    public void m_86600_() {
        this.ticks++;
        // The flag is set before playing, so the helicopter sound is requested on the first call
        // only; if playLocal finds no player or level then, it is not retried.
        if (!this.helicopterSoundPlayed) {
            this.helicopterSoundPlayed = true;
            this.playLocal(ArachnoseekerAddon.HELICOPTER_SCENE_ID, SoundSource.AMBIENT, 1.0F, 1.0F);
        }

        // Credits music starts on the first call with ticks at or past 270, the same tick at which
        // renderCredits begins drawing.
        if (!this.creditsSoundPlayed && this.ticks >= creditsStartTick()) {
            this.creditsSoundPlayed = true;
            this.playLocal(ArachnoseekerAddon.CREDITS_MOD_ID, SoundSource.MUSIC, 1.0F, 1.0F);
        }

        if (this.closing) {
            this.closeTicks++;
            if (this.closeTicks >= CLOSE_FADE_TICKS) {
                // Once 70 closing ticks have passed, the wake sound plays and m_91152_ is called
                // with null.
                this.playLocal(WAKE_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
                this.f_96541_.m_91152_(null);
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The alpha is shifted into the top byte of the colour, so the fill is black with rising
        // opacity; for example, 35 ticks in, alpha 0.5 gives 127 << 24.
        float baseAlpha = this.baseBlackAlpha(partialTick);
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, Mth.m_14045_((int) (baseAlpha * 255.0F), 0, 255) << 24);

        if (this.ticks >= creditsStartTick()) {
            this.renderCredits(graphics);
        }

        // The buttons appear together with the planet, matching the 2790-tick check in m_6375_.
        if (this.ticks >= planetStartTick()) {
            this.renderPlanet(graphics, partialTick);
            this.renderButtons(graphics, mouseX, mouseY);
        }

        // Drawn after everything else so the closing fade covers the credits, planet and buttons.
        if (this.closing) {
            float closeAlpha = Mth.m_14036_((this.closeTicks + partialTick) / CLOSE_FADE_TICKS, 0.0F, 1.0F);
            graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, Mth.m_14045_((int) (closeAlpha * 255.0F), 0, 255) << 24);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 counts, and only once the buttons are showing and no choice has been made;
        // any other click falls through to super.
        if (button == 0 && this.ticks >= planetStartTick() && !this.choiceSubmitted) {
            // These positions must match those in renderButtons, or clicks will miss the drawn
            // buttons.
            int y = this.f_96544_ - 52;
            int leftX = this.f_96543_ / 2 - BUTTON_WIDTH - 9;
            int rightX = this.f_96543_ / 2 + 9;
            if (inside(mouseX, mouseY, leftX, y, BUTTON_WIDTH, BUTTON_HEIGHT)) {
                this.backToLobby();
                return true;
            }
            if (inside(mouseX, mouseY, rightX, y, BUTTON_WIDTH, BUTTON_HEIGHT)) {
                this.continueGame();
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
        int start = creditsStartTick();
        // progress runs over the 2400 ticks after tick 270; for example, tick 1470 gives 0.5.
        float progress = Mth.m_14036_((this.ticks - start) / (float) CREDITS_SCROLL_TICKS, 0.0F, 1.0F);
        // Estimated height of the whole scroll: 132 + 17 per entry + 220 + 160, which is 1532 for
        // the 60 entries. y moves from f_96544_ + 40 toward -1532 with progress, so the block
        // enters from below and leaves past the top.
        int totalHeight = 132 + CREDITS.length * 17 + 220 + 160;
        int y = (int) Mth.m_14179_(progress, this.f_96544_ + 40.0F, -totalHeight);

        int logoSize = 88;
        int sevenLogoWidth = 156;
        int sevenLogoHeight = 87;
        int logoGap = 22;
        int logoRowWidth = logoSize + logoGap + sevenLogoWidth;
        // The two logos form a row 88 + 22 + 156 = 266 pixels wide, placed half of that to the
        // left of the midpoint of f_96543_.
        int logoX = this.f_96543_ / 2 - logoRowWidth / 2;
        graphics.m_280411_(PKFL_LOGO, logoX, y, logoSize, logoSize, 0.0F, 0.0F, PKFL_LOGO_TEXTURE_SIZE, PKFL_LOGO_TEXTURE_SIZE, PKFL_LOGO_TEXTURE_SIZE, PKFL_LOGO_TEXTURE_SIZE);
        graphics.m_280411_(SEVEN_DTL_LOGO, logoX + logoSize + logoGap, y, sevenLogoWidth, sevenLogoHeight, 0.0F, 0.0F, SEVEN_DTL_LOGO_TEXTURE_WIDTH, SEVEN_DTL_LOGO_TEXTURE_HEIGHT, SEVEN_DTL_LOGO_TEXTURE_WIDTH, SEVEN_DTL_LOGO_TEXTURE_HEIGHT);
        // Text rows start 24 pixels below the 88-pixel logo, the taller of the two.
        y += logoSize + 24;

        for (String line : CREDITS) {
            if (ART_TOKEN.equals(line)) {
                // The artwork is a square of f_96543_ / 5 kept between 112 and 182, so 640 gives
                // 128 and 1000 gives 182.
                int artSize = Math.min(182, Math.max(112, this.f_96543_ / 5));
                graphics.m_280411_(ART_FOR_CREDITS, this.f_96543_ / 2 - artSize / 2, y + 4, artSize, artSize, 0.0F, 0.0F, ART_FOR_CREDITS_TEXTURE_SIZE, ART_FOR_CREDITS_TEXTURE_SIZE, ART_FOR_CREDITS_TEXTURE_SIZE, ART_FOR_CREDITS_TEXTURE_SIZE);
                y += artSize + 24;
                continue;
            }

            if (line.isEmpty()) {
                y += 18;
                continue;
            }

            // "MAIN DEVELOPERS" is a header, while "NOVA" and "TESTER" are too short and "Owner"
            // is not all upper case; headers advance y by 20 and other rows by 15.
            boolean header = line.equals(line.toUpperCase()) && line.length() > 6;
            int color = header ? 0xFFE8E0C8 : 0xFFEFEFEF;
            graphics.m_280137_(this.f_96547_, line, this.f_96543_ / 2, y, color);
            y += header ? 20 : 15;
        }

        // The Middleway logo and its two text lines sit at fixed offsets below the last scroll
        // row, so they move with the scroll.
        int middlewaySize = 86;
        int middlewayLogoX = this.f_96543_ / 2 - 138;
        graphics.m_280411_(MIDDLEWAY_LOGO, middlewayLogoX, y + 10, middlewaySize, middlewaySize, 0.0F, 0.0F, MIDDLEWAY_LOGO_TEXTURE_SIZE, MIDDLEWAY_LOGO_TEXTURE_SIZE, MIDDLEWAY_LOGO_TEXTURE_SIZE, MIDDLEWAY_LOGO_TEXTURE_SIZE);
        graphics.m_280056_(this.f_96547_, "CREDITS TO MIDDLEWAY STUDIOS", middlewayLogoX + middlewaySize + 14, y + 34, 0xFFEFEFEF, false);
        graphics.m_280056_(this.f_96547_, "7 DAYS TO LIVE", middlewayLogoX + middlewaySize + 14, y + 50, 0xFFE8E0C8, false);
    }

    private void renderPlanet(GuiGraphics graphics, float partialTick) {
        // Each frame shows for 3 ticks, and floorMod wraps after 51 frames, so the loop repeats
        // every 153 ticks.
        int frame = Math.floorMod((this.ticks - planetStartTick()) / 3, PLANET_FRAMES.length);
        // The planet fades in over 80 ticks from its start.
        float fade = Mth.m_14036_((this.ticks - planetStartTick() + partialTick) / 80.0F, 0.0F, 1.0F);
        int drawWidth = Mth.m_14045_((int) (this.f_96543_ * 0.56F), 260, 520);
        // Keeps the 1376:646 image proportion with integer math, so a width of 358 gives a height
        // of 168; the height is never below 120.
        int drawHeight = Math.max(120, drawWidth * PLANET_TEXTURE_HEIGHT / PLANET_TEXTURE_WIDTH);
        int x = (this.f_96543_ - drawWidth) / 2;
        // The image sits slightly above the vertical middle but never closer than 26 pixels to the
        // top.
        int y = Math.max(26, this.f_96544_ / 2 - drawHeight / 2 - 18);
        graphics.m_280246_(1.0F, 1.0F, 1.0F, fade);
        graphics.m_280411_(PLANET_FRAMES[frame], x, y, drawWidth, drawHeight, 0.0F, 0.0F, PLANET_TEXTURE_WIDTH, PLANET_TEXTURE_HEIGHT, PLANET_TEXTURE_WIDTH, PLANET_TEXTURE_HEIGHT);
        // Sets the colour back to all ones after the frame so the fade value is not left in place
        // for the buttons drawn next.
        graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void renderButtons(GuiGraphics graphics, int mouseX, int mouseY) {
        int y = this.f_96544_ - 52;
        int leftX = this.f_96543_ / 2 - BUTTON_WIDTH - 9;
        int rightX = this.f_96543_ / 2 + 9;
        this.drawButton(graphics, "BACK TO LOBBY", leftX, y, mouseX, mouseY);
        this.drawButton(graphics, "CONTINUE", rightX, y, mouseX, mouseY);
    }

    /**
     * Draws a filled box, darker when hovered, framed by four one-pixel border strips, with the
     * label centred 11 pixels down.
     */
    private void drawButton(GuiGraphics graphics, String text, int x, int y, int mouseX, int mouseY) {
        boolean hovered = inside(mouseX, mouseY, x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
        graphics.m_280509_(x, y, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, hovered ? 0xEE141414 : 0xC8050505);
        graphics.m_280509_(x, y, x + BUTTON_WIDTH, y + 1, 0xFFEDEDED);
        graphics.m_280509_(x, y + BUTTON_HEIGHT - 1, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, 0xFFEDEDED);
        graphics.m_280509_(x, y, x + 1, y + BUTTON_HEIGHT, 0xFFEDEDED);
        graphics.m_280509_(x + BUTTON_WIDTH - 1, y, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, 0xFFEDEDED);
        graphics.m_280137_(this.f_96547_, text, x + BUTTON_WIDTH / 2, y + 11, 0xFFFFFFFF);
    }

    private void continueGame() {
        this.choiceSubmitted = true;
        this.stopEndingSounds();
        this.closing = true;
        // closeTicks restarts at 0 so m_86600_ counts the full 70-tick fade before the wake sound.
        this.closeTicks = 0;
        SmileyExpansionNetwork.CHANNEL.sendToServer(new MelancholyEndingChoicePacket(MelancholyEndingChoicePacket.Action.CONTINUE));
    }

    /**
     * Unlike continueGame, no fade runs: after the LOBBY packet, it calls m_7462_ on the level
     * when one exists, shows the saving-level message screen, and then sets a new TitleScreen.
     */
    private void backToLobby() {
        this.choiceSubmitted = true;
        this.stopEndingSounds();
        SmileyExpansionNetwork.CHANNEL.sendToServer(new MelancholyEndingChoicePacket(MelancholyEndingChoicePacket.Action.LOBBY));
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ != null) {
            minecraft.f_91073_.m_7462_();
        }
        minecraft.m_91320_(new GenericDirtMessageScreen(Component.m_237115_("menu.savingLevel")));
        minecraft.m_91152_(new TitleScreen());
    }

    /**
     * Stops the two ending sounds by the same ids and sources that playLocal used; the wake sound
     * in PLAYERS is not stopped here.
     */
    private void stopEndingSounds() {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91106_().m_120386_(ArachnoseekerAddon.CREDITS_MOD_ID, SoundSource.MUSIC);
        minecraft.m_91106_().m_120386_(ArachnoseekerAddon.HELICOPTER_SCENE_ID, SoundSource.AMBIENT);
    }

    /**
     * Plays the sound at the player's position. With no player or level it returns without sound,
     * while the caller's flag stays set.
     */
    private void playLocal(ResourceLocation id, SoundSource source, float volume, float pitch) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }

        minecraft.f_91073_.m_7785_(minecraft.f_91074_.m_20185_(), minecraft.f_91074_.m_20186_(), minecraft.f_91074_.m_20189_(), SmileyExpansionContent.sound(id), source, volume, pitch, false);
    }

    /**
     * Rises linearly from 0 to 1 over the first 70 ticks and stays at 1 afterwards.
     */
    private float baseBlackAlpha(float partialTick) {
        float tick = this.ticks + partialTick;
        if (tick < FADE_TO_BLACK_TICKS) {
            return Mth.m_14036_(tick / FADE_TO_BLACK_TICKS, 0.0F, 1.0F);
        }
        return 1.0F;
    }

    private static int creditsStartTick() {
        return FADE_TO_BLACK_TICKS + BLACK_HOLD_TICKS;
    }

    private static int planetStartTick() {
        return creditsStartTick() + CREDITS_SCROLL_TICKS + PLANET_DELAY_TICKS;
    }

    /**
     * Bounds are half-open, so a point exactly at x + width or y + height is outside.
     */
    private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
