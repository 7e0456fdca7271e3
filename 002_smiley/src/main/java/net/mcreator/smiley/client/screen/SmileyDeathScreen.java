/*
 * Shows a death menu over a dimmed backdrop with three stacked buttons, LOBBY, SPECTATE and
 * REVIVE; the R, Enter and keypad Enter keys also revive. One static layout derives the stack's
 * position from the screen size, and drawing and hit-testing both go through it. That includes the
 * public static helpers, which draw only the REVIVE slot or test a point against it without an
 * instance. choiceSubmitted lets a choice be taken once per screen: REVIVE and SPECTATE send a
 * choice packet and close the screen, while LOBBY returns to the title screen.
 */
package net.mcreator.smiley.client.screen;

import net.mcreator.smiley.client.DeathScreenClientEvents;
import net.mcreator.smiley.network.DeathScreenChoicePacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import org.lwjgl.glfw.GLFW;

public final class SmileyDeathScreen extends Screen {
    private static final Component TITLE = Component.m_237119_();

    private static final int BUTTON_HEIGHT = 42;
    private static final int BUTTON_GAP = 12;
    private static final int BORDER = 0xFFEDEDED;
    private static final int BUTTON_BASE = 0xD5040405;
    private static final int BUTTON_HOVER = 0xEA111114;
    /**
     * Stripe colour with alpha 0x47, so the stripes only tint the button fill.
     */
    private static final int BUTTON_SOFT = 0x476E6E72;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private static final String LOBBY = "LOBBY";
    private static final String SPECTATE = "SPECTATE";
    private static final String REVIVE = "REVIVE";

    private boolean choiceSubmitted;

    public SmileyDeathScreen() {
        super(TITLE);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Translucent black backdrop with alpha 0x76, drawn before the buttons.
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x76000000);
        drawButtonStack(graphics, this.f_96547_, this.f_96543_, this.f_96544_, mouseX, mouseY, true);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Slots run top to bottom: LOBBY at y, SPECTATE at y + step and REVIVE at y + step *
            // 2.
            ButtonLayout layout = layout(this.f_96543_, this.f_96544_);
            if (inside(mouseX, mouseY, layout.x, layout.y, layout.width, BUTTON_HEIGHT)) {
                this.goToLobby();
                return true;
            }
            if (inside(mouseX, mouseY, layout.x, layout.y + layout.step, layout.width, BUTTON_HEIGHT)) {
                this.spectate();
                return true;
            }
            if (inside(mouseX, mouseY, layout.x, layout.y + layout.step * 2, layout.width, BUTTON_HEIGHT)) {
                this.revive();
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // These keys revive wherever the pointer is; revive itself ignores repeats.
        if (key == GLFW.GLFW_KEY_R || key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
            this.revive();
            return true;
        }
        return super.m_7933_(key, scanCode, modifiers);
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * With allButtons false, only REVIVE is drawn, in the third slot, which is the same rectangle
     * isInsideSpectateReviveButton tests.
     */
    public static void drawButtonStack(GuiGraphics graphics, Font font, int screenWidth, int screenHeight, double mouseX, double mouseY, boolean allButtons) {
        ButtonLayout layout = layout(screenWidth, screenHeight);
        if (allButtons) {
            drawSmokyButton(graphics, font, LOBBY, layout.x, layout.y, layout.width, BUTTON_HEIGHT, inside(mouseX, mouseY, layout.x, layout.y, layout.width, BUTTON_HEIGHT), 0);
            drawSmokyButton(graphics, font, SPECTATE, layout.x, layout.y + layout.step, layout.width, BUTTON_HEIGHT, inside(mouseX, mouseY, layout.x, layout.y + layout.step, layout.width, BUTTON_HEIGHT), 1);
            drawSmokyButton(graphics, font, REVIVE, layout.x, layout.y + layout.step * 2, layout.width, BUTTON_HEIGHT, inside(mouseX, mouseY, layout.x, layout.y + layout.step * 2, layout.width, BUTTON_HEIGHT), 2);
        } else {
            int reviveY = layout.y + layout.step * 2;
            drawSmokyButton(graphics, font, REVIVE, layout.x, reviveY, layout.width, BUTTON_HEIGHT, inside(mouseX, mouseY, layout.x, reviveY, layout.width, BUTTON_HEIGHT), 2);
        }
    }

    public static boolean isInsideSpectateReviveButton(double mouseX, double mouseY, int screenWidth, int screenHeight) {
        ButtonLayout layout = layout(screenWidth, screenHeight);
        return inside(mouseX, mouseY, layout.x, layout.y + layout.step * 2, layout.width, BUTTON_HEIGHT);
    }

    private static ButtonLayout layout(int screenWidth, int screenHeight) {
        // For example, a 640 by 360 screen gives x = max(18, 35) = 35 and y = (360 - 150) / 2 =
        // 105, while a height of 200 would give 25, which is raised to 34.
        int buttonWidth = Mth.m_14045_(screenWidth / 4, 226, 310);
        int x = Math.max(18, screenWidth / 18);
        int stackHeight = BUTTON_HEIGHT * 3 + BUTTON_GAP * 2;
        int y = Math.max(34, (screenHeight - stackHeight) / 2);
        // step is 42 + 12 = 54, so the three slots start at y, y + 54 and y + 108.
        return new ButtonLayout(x, y, buttonWidth, BUTTON_HEIGHT + BUTTON_GAP);
    }

    private static void drawSmokyButton(GuiGraphics graphics, Font font, String label, int x, int y, int width, int height, boolean hovered, int seed) {
        graphics.m_280509_(x, y, x + width, y + height, hovered ? BUTTON_HOVER : BUTTON_BASE);
        // The seven stripe positions come only from seed and i, so each button gets a fixed
        // pattern that stays the same every frame.
        for (int i = 0; i < 7; i++) {
            // max(1, ...) keeps the modulus above zero, since floorMod by zero throws. With height
            // 42 the modulus is 33, so seed 2 and i 0 give 38 mod 33 = 5, and the stripe sits at y
            // + 9.
            int stripeY = y + 4 + Math.floorMod(seed * 19 + i * 11, Math.max(1, height - 9));
            int stripeX = x + Math.floorMod(seed * 37 + i * 31, 36);
            // Stripe widths shrink by 0 to 75 pixels, and the right end is capped 3 pixels inside
            // the border.
            int stripeW = width - Math.floorMod(seed * 13 + i * 23, 76);
            graphics.m_280509_(stripeX, stripeY, Math.min(x + width - 3, stripeX + stripeW), stripeY + 2, BUTTON_SOFT);
        }
        graphics.m_280509_(x, y, x + width, y + 1, BORDER);
        graphics.m_280509_(x, y + height - 1, x + width, y + height, BORDER);
        graphics.m_280509_(x, y, x + 1, y + height, BORDER);
        graphics.m_280509_(x + width - 1, y, x + width, y + height, BORDER);
        float scale = 1.85F;
        int textWidth = font.m_92895_(label);
        // Centring uses the unscaled text width times 1.85, with 9.0F taken as the unscaled text
        // height.
        float textX = x + (width - textWidth * scale) / 2.0F;
        float textY = y + (height - 9.0F * scale) / 2.0F + 1.0F;
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(textX, textY, 0.0F);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        // Drawn at 0, 0 because textX, textY and the scale were applied to the pose stack just
        // above and are undone right after.
        graphics.m_280056_(font, label, 0, 0, TEXT_COLOR, false);
        graphics.m_280168_().m_85849_();
    }

    private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * Suppresses the reopen before sending REVIVE and closing the screen. m_7583_ runs before the
     * packet here, whereas spectate calls it after its packet.
     */
    private void revive() {
        if (this.choiceSubmitted) {
            return;
        }
        this.choiceSubmitted = true;
        Minecraft minecraft = Minecraft.m_91087_();
        DeathScreenClientEvents.suppressDeathScreenReopen();
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.m_7583_();
        }
        SmileyExpansionNetwork.CHANNEL.sendToServer(new DeathScreenChoicePacket(DeathScreenChoicePacket.Action.REVIVE));
        minecraft.m_91152_(null);
    }

    /**
     * Besides sending SPECTATE, it shows the spectate revive prompt after the screen is closed.
     */
    private void spectate() {
        if (this.choiceSubmitted) {
            return;
        }
        this.choiceSubmitted = true;
        Minecraft minecraft = Minecraft.m_91087_();
        DeathScreenClientEvents.suppressDeathScreenReopen();
        SmileyExpansionNetwork.CHANNEL.sendToServer(new DeathScreenChoicePacket(DeathScreenChoicePacket.Action.SPECTATE));
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.m_7583_();
        }
        minecraft.m_91152_(null);
        DeathScreenClientEvents.showSpectateRevivePrompt();
    }

    /**
     * Sends no choice packet, unlike the other two; it calls m_7462_ on the level when one exists,
     * then shows the saving-level screen before the TitleScreen.
     */
    private void goToLobby() {
        if (this.choiceSubmitted) {
            return;
        }
        this.choiceSubmitted = true;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ != null) {
            minecraft.f_91073_.m_7462_();
        }
        minecraft.m_91320_(new GenericDirtMessageScreen(Component.m_237115_("menu.savingLevel")));
        minecraft.m_91152_(new TitleScreen());
    }

    /**
     * step is the distance from one slot's top edge to the next one's.
     */
    private record ButtonLayout(int x, int y, int width, int step) {
    }
}
