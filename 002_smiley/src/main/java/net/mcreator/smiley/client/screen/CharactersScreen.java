/*
 * Shows a shop page for the Agent David character, positioned around a 176 by 166 anchor box
 * centred on the screen, and sends buy, equip and upgrade requests to the server as
 * CharacterClassActionPacket messages. m_7856_ creates four image buttons and starts a looping
 * theme sound once. refreshButtons is called from both m_7856_ and m_86600_, so button flags
 * follow SmileyExpansionClientState (unlocked, purchased, equipped) without reopening the screen.
 * m_88315_ draws the textures, the rotating preview slides and the scrap cost, then calls super
 * last so the buttons are drawn on top. m_7861_ stops the sound.
 */
package net.mcreator.smiley.client.screen;

import net.mcreator.smiley.client.SmileyExpansionClientState;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.network.CharacterClassActionPacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class CharactersScreen extends Screen {
    private static final int ANCHOR_WIDTH = 176;
    private static final int ANCHOR_HEIGHT = 166;
    private static final int BACKGROUND_WIDTH = 836;
    private static final int BACKGROUND_HEIGHT = 470;
    private static final int ABILITIES_WIDTH = 126;
    private static final int ABILITIES_HEIGHT = 272;
    private static final int SCRAP_ICON_SIZE = 48;
    private static final int BADGE_LOCKED_WIDTH = 102;
    private static final int BADGE_LOCKED_HEIGHT = 26;
    private static final int BADGE_UNLOCKED_WIDTH = 107;
    private static final int BADGE_UNLOCKED_HEIGHT = 25;

    private static final ResourceLocation DISPLAY_BACKGROUND = SmileyResourceLocation.of("smiley", "textures/gui/agent_david_display_shop.png");
    private static final ResourceLocation ABILITIES_PANEL = SmileyResourceLocation.of("smiley", "textures/gui/abilities_agent_david_display_in_shop.png");
    private static final ResourceLocation BUY_BUTTON = SmileyResourceLocation.of("smiley", "textures/gui/atlas/imagebutton_buy_agent_david.png");
    private static final ResourceLocation SELECT_BUTTON = SmileyResourceLocation.of("smiley", "textures/gui/atlas/imagebutton_select_button.png");
    private static final ResourceLocation UPGRADE_BUTTON = SmileyResourceLocation.of("smiley", "textures/gui/atlas/imagebutton_upgrade_button.png");
    private static final ResourceLocation CLOSE_BUTTON = SmileyResourceLocation.of("smiley", "textures/gui/atlas/imagebutton_close_button.png");
    private static final ResourceLocation LOCKED_BUTTON = SmileyResourceLocation.of("smiley", "textures/gui/locked_button.png");
    private static final ResourceLocation UNLOCKED_BUTTON = SmileyResourceLocation.of("smiley", "textures/gui/unlocked_button.png");
    private static final ResourceLocation SCRAP_ICON = SmileyResourceLocation.of("smiley", "textures/gui/scrap_agent_david.png");
    private static final ResourceLocation AGENT_MENU_1 = SmileyResourceLocation.of("smiley", "textures/gui/agent_menu1.png");
    private static final ResourceLocation AGENT_MENU_2 = SmileyResourceLocation.of("smiley", "textures/gui/agent_menu2.png");
    private static final ResourceLocation AGENT_MENU_3 = SmileyResourceLocation.of("smiley", "textures/gui/agent_menu3.png");

    private final Screen parent;
    /**
     * Kept so m_7861_ can stop the exact instance that was started; null means no theme is
     * currently owned by this screen.
     */
    private SimpleSoundInstance themeInstance;

    private AtlasButton buyButton;
    private AtlasButton selectButton;
    private AtlasButton upgradeButton;
    private AtlasButton closeButton;

    public CharactersScreen(Screen parent) {
        super(Component.m_237113_("Characters"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        int anchorX = this.anchorX();
        int anchorY = this.anchorY();

        // Each atlas is twice the button height (28 against 56) because it stacks the normal frame
        // above the hovered frame.
        this.upgradeButton = (AtlasButton) this.m_142416_(new AtlasButton(anchorX - 134, anchorY + 170, 106, 28,
                UPGRADE_BUTTON, 106, 56, button -> this.handleUpgradeAction()));

        this.closeButton = (AtlasButton) this.m_142416_(new AtlasButton(anchorX + 53, anchorY + 176, 87, 27,
                CLOSE_BUTTON, 87, 54, button -> this.m_7379_()));

        // Select and buy cover overlapping areas, but refreshButtons sets buy's flags only when
        // not purchased and select's only when purchased, so the two never have their flags set at
        // the same time.
        this.selectButton = (AtlasButton) this.m_142416_(new AtlasButton(anchorX + 14, anchorY + 133, 168, 40,
                SELECT_BUTTON, 168, 80, button -> this.handleSelectAction()));

        this.buyButton = (AtlasButton) this.m_142416_(new AtlasButton(anchorX + 55, anchorY + 139, 82, 29,
                BUY_BUTTON, 82, 58, button -> this.handleBuyAction()));

        // Runs before the first frame so the flags already match the client state.
        this.refreshButtons();

        // The null check stops a second copy of the theme from starting if m_7856_ runs again
        // while the first is still held.
        if (this.themeInstance == null) {
            this.themeInstance = SimpleSoundInstance.m_119752_(SmileyExpansionContent.sound(SmileyExpansionContent.AGENT_DAVID_SHOP_THEME_ID), 1.0F);
            Minecraft.m_91087_().m_91106_().m_120367_(this.themeInstance);
        }
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        this.refreshButtons();
    }

    private int anchorX() {
        // Centres the 176-wide anchor; a screen width of 480 gives (480 - 176) / 2 = 152.
        return (this.f_96543_ - 176) / 2;
    }

    private int anchorY() {
        return (this.f_96544_ - 166) / 2;
    }

    private int backgroundX() {
        // The 836 by 470 background extends well past the anchor; with anchorX 152 it starts at x
        // = -172, so its edges may fall off-screen on narrow windows.
        return this.anchorX() - 324;
    }

    private int backgroundY() {
        return this.anchorY() - 135;
    }

    private void handleBuyAction() {
        // These checks repeat the refreshButtons conditions, so a press arriving after the state
        // changed but before the next refresh sends nothing.
        if (SmileyExpansionClientState.isAgentDavidUnlocked() && !SmileyExpansionClientState.isAgentDavidPurchased()) {
            SmileyExpansionNetwork.CHANNEL.sendToServer(new CharacterClassActionPacket(CharacterClassActionPacket.Action.BUY_AGENT_DAVID));
        }
    }

    private void handleSelectAction() {
        if (SmileyExpansionClientState.isAgentDavidUnlocked()
                && SmileyExpansionClientState.isAgentDavidPurchased()
                && !SmileyExpansionClientState.isAgentDavidEquipped()) {
            SmileyExpansionNetwork.CHANNEL.sendToServer(new CharacterClassActionPacket(CharacterClassActionPacket.Action.EQUIP_AGENT_DAVID));
        }
    }

    private void handleUpgradeAction() {
        // Unlike select, this condition does not check equipped, so upgrading stays possible after
        // the character is equipped.
        if (SmileyExpansionClientState.isAgentDavidUnlocked() && SmileyExpansionClientState.isAgentDavidPurchased()) {
            SmileyExpansionNetwork.CHANNEL.sendToServer(new CharacterClassActionPacket(CharacterClassActionPacket.Action.UPGRADE_AGENT_DAVID));
        }
    }

    private void refreshButtons() {
        // Returns early until m_7856_ has assigned all four buttons.
        if (this.buyButton == null || this.selectButton == null || this.upgradeButton == null || this.closeButton == null) {
            return;
        }

        boolean unlocked = SmileyExpansionClientState.isAgentDavidUnlocked();
        boolean purchased = SmileyExpansionClientState.isAgentDavidPurchased();
        boolean equipped = SmileyExpansionClientState.isAgentDavidEquipped();

        this.closeButton.f_93624_ = true;
        this.closeButton.f_93623_ = true;

        // Resulting states: locked shows only close; unlocked but not bought adds buy; bought adds
        // upgrade, plus select while not yet equipped.
        this.buyButton.f_93624_ = unlocked && !purchased;
        this.buyButton.f_93623_ = unlocked && !purchased;

        this.selectButton.f_93624_ = unlocked && purchased && !equipped;
        this.selectButton.f_93623_ = unlocked && purchased && !equipped;

        this.upgradeButton.f_93624_ = unlocked && purchased;
        this.upgradeButton.f_93623_ = unlocked && purchased;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draw order matters: each later texture covers the earlier ones, and the name text in
        // drawSlides lands on top of the badge.
        this.m_280273_(graphics);

        int anchorX = this.anchorX();
        int anchorY = this.anchorY();
        int backgroundX = this.backgroundX();
        int backgroundY = this.backgroundY();

        graphics.m_280163_(DISPLAY_BACKGROUND, backgroundX, backgroundY, 0.0F, 0.0F, BACKGROUND_WIDTH, BACKGROUND_HEIGHT, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
        graphics.m_280163_(ABILITIES_PANEL, anchorX + 198, anchorY - 48, 0.0F, 0.0F, ABILITIES_WIDTH, ABILITIES_HEIGHT, ABILITIES_WIDTH, ABILITIES_HEIGHT);

        // The two badge textures differ in size, so each uses its own offset to sit in roughly the
        // same spot.
        if (SmileyExpansionClientState.isAgentDavidUnlocked()) {
            graphics.m_280163_(UNLOCKED_BUTTON, anchorX + 36, anchorY - 39, 0.0F, 0.0F, BADGE_UNLOCKED_WIDTH, BADGE_UNLOCKED_HEIGHT, BADGE_UNLOCKED_WIDTH, BADGE_UNLOCKED_HEIGHT);
        } else {
            graphics.m_280163_(LOCKED_BUTTON, anchorX + 39, anchorY - 40, 0.0F, 0.0F, BADGE_LOCKED_WIDTH, BADGE_LOCKED_HEIGHT, BADGE_LOCKED_WIDTH, BADGE_LOCKED_HEIGHT);
        }

        this.drawSlides(graphics, backgroundX, backgroundY, anchorX, anchorY);
        this.renderScrapCost(graphics, anchorX, anchorY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void drawSlides(GuiGraphics graphics, int backgroundX, int backgroundY, int anchorX, int anchorY) {
        // Cycles through the three preview slides, 4.5 seconds each
        int slideIndex = (int) ((System.currentTimeMillis() / 4500L) % 3L);

        ResourceLocation currentSlide;
        int slideWidth;
        int slideHeight;

        switch (slideIndex) {
            // The modulo only yields 0 to 2, so default stands for slide 0; it also guarantees
            // that all three locals are assigned.
            default -> {
                currentSlide = AGENT_MENU_1;
                slideWidth = 336;
                slideHeight = 274;
            }
            case 1 -> {
                currentSlide = AGENT_MENU_2;
                slideWidth = 343;
                slideHeight = 278;
            }
            case 2 -> {
                currentSlide = AGENT_MENU_3;
                slideWidth = 350;
                slideHeight = 271;
            }
        }

        // At scale 0.58 the 336 by 274 first slide covers about 195 by 159 pixels from
        // (backgroundX + 26, backgroundY + 84).
        this.drawScaledTexture(graphics, currentSlide, backgroundX + 26, backgroundY + 84, 0.58F, slideWidth, slideHeight);
        graphics.m_280056_(this.f_96547_, "Agent David", anchorX + 58, anchorY - 41, 0xF4F4F4, false);
    }

    private void renderScrapCost(GuiGraphics graphics, int anchorX, int anchorY) {
        // Uses the same condition as the buy button, so the price appears only while buying is
        // possible.
        if (SmileyExpansionClientState.isAgentDavidUnlocked() && !SmileyExpansionClientState.isAgentDavidPurchased()) {
            graphics.m_280163_(SCRAP_ICON, anchorX - 16, anchorY + 133, 0.0F, 0.0F, SCRAP_ICON_SIZE, SCRAP_ICON_SIZE, SCRAP_ICON_SIZE, SCRAP_ICON_SIZE);
            graphics.m_280056_(this.f_96547_, "1000", anchorX + 29, anchorY + 144, 0xFFE1B74A, false);
        }
    }

    private void drawScaledTexture(GuiGraphics graphics, ResourceLocation texture, int x, int y, float scale, int width, int height) {
        // The draw is bracketed by the first and last calls on m_280168_(); between them it is
        // translated by (x, y) and scaled by scale on both axes, so drawing at 0,0 puts the
        // texture's top-left at the unscaled point (x, y). The final call keeps the transform from
        // affecting later draws.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85837_(x, y, 0.0D);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        graphics.m_280163_(texture, 0, 0, 0.0F, 0.0F, width, height, width, height);
        graphics.m_280168_().m_85849_();
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // Clearing the field lets the null check in m_7856_ start the theme again the next time
        // this screen is built.
        if (this.themeInstance != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(this.themeInstance);
            this.themeInstance = null;
        }
    }

    @Override
    public void m_7379_() {
        // Reached from the close button as well; hands the saved parent screen to f_96541_ rather
        // than simply discarding this one.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(this.parent);
        }
    }

    /**
     * Image-only button with an empty label that draws one frame of a vertically stacked two-frame
     * atlas, whose full size is passed as textureWidth and textureHeight.
     */
    private static final class AtlasButton extends Button {
        private final ResourceLocation texture;
        private final int textureWidth;
        private final int textureHeight;

        private AtlasButton(int x, int y, int width, int height, ResourceLocation texture, int textureWidth, int textureHeight, Button.OnPress onPress) {
            super(x, y, width, height, Component.m_237119_(), onPress, Button.f_252438_);
            this.texture = texture;
            this.textureWidth = textureWidth;
            this.textureHeight = textureHeight;
        }

        @Override
        protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // When f_93623_ is false the frame is tinted to 75% brightness, and the hovered frame
            // is never used.
            float alpha = this.f_93623_ ? 1.0F : 0.75F;
            graphics.m_280246_(alpha, alpha, alpha, 1.0F);
            // The hovered frame sits directly below the normal one in the atlas
            int vOffset = this.m_198029_() && this.f_93623_ ? this.f_93619_ : 0;
            // For the 27-high close button, hovering sets v to 27, which selects the lower half of
            // its 54-high atlas.
            graphics.m_280163_(this.texture, this.m_252754_(), this.m_252907_(), 0.0F, vOffset, this.f_93618_, this.f_93619_, this.textureWidth, this.textureHeight);
            // Resets the tint so widgets drawn afterwards are not darkened.
            graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
