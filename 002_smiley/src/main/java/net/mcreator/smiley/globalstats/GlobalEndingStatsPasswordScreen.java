/*
 * Password prompt that owners see before the stats panel is unlocked. Typed characters collect in
 * a buffer capped at 64 and are drawn only as asterisks. Enter compares the buffer with a fixed
 * string. A match marks the session unlocked through GlobalEndingStatsApi and replaces this screen
 * with the stats screen; a mismatch clears the buffer and shows a new message. Escape closes the
 * screen.
 */
package net.mcreator.smiley.globalstats;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public final class GlobalEndingStatsPasswordScreen extends Screen {
    /**
     * The submitted text must equal this exactly, case included.
     */
    private static final String PASSWORD = "CHANGE_ME_PASSWORD";

    private String typed = "";
    private String message = "Dev access required";

    public GlobalEndingStatsPasswordScreen() {
        super(Component.m_237113_("7DTL Dev Access"));
    }

    /**
     * Returning false stops the prompt from pausing the game while it is open.
     */
    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int sw = this.f_96543_;
        int sh = this.f_96544_;
        int w = 300;
        int h = 124;
        // Centres the 300 by 124 box but keeps it at least 24 px from the left and top edges; on a
        // window 200 wide, max(24, 100 - 150) gives 24.
        int x = Math.max(24, (sw / 2) - (w / 2));
        int y = Math.max(24, (sh / 2) - (h / 2));

        g.m_280509_(0, 0, sw, sh, 0xB0000000);
        g.m_280509_(x, y, x + w, y + h, 0xE0101010);
        g.m_280509_(x, y, x + w, y + 30, 0xFF1F2630);
        g.m_280488_(this.f_96547_, "7DTL Dev Panel", x + 12, y + 11, 0xFFFFFF);
        g.m_280488_(this.f_96547_, this.message, x + 12, y + 44, 0xCCCCCC);
        g.m_280509_(x + 12, y + 64, x + w - 12, y + 86, 0xFF050505);
        g.m_280488_(this.f_96547_, bullets(), x + 20, y + 72, 0xF0F0F0);
        g.m_280488_(this.f_96547_, "Enter", x + 12, y + h - 20, 0xA8A8A8);
        g.m_280488_(this.f_96547_, "Esc", x + w - 34, y + h - 20, 0xA8A8A8);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Only printable characters are accepted: control characters below 32 and DEL fall through
        // to the default handler, and the buffer stops growing at 64.
        if (codePoint >= 32 && codePoint != 127 && this.typed.length() < 64) {
            this.typed += codePoint;
            return true;
        }
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.f_96541_.m_91152_(null);
            return true;
        }
        // Backspace is consumed even on an empty buffer, so it never reaches the default key
        // handling.
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            if (!this.typed.isEmpty()) {
                this.typed = this.typed.substring(0, this.typed.length() - 1);
            }
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            submit();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void submit() {
        if (PASSWORD.equals(this.typed)) {
            GlobalEndingStatsApi.setDevUnlocked();
            this.f_96541_.m_91152_(new GlobalEndingStatsScreen());
        } else {
            // Clearing the buffer means every retry starts from empty.
            this.typed = "";
            this.message = "Wrong password";
        }
    }

    /**
     * Draws one asterisk per typed character, so the length shows but the text does not.
     */
    private String bullets() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < this.typed.length(); i++) {
            builder.append('*');
        }
        return builder.toString();
    }
}
