/*
 * Client screen that shows global ending statistics from GlobalEndingStatsApi, with one tab per
 * category plus an access tab, for owners only, to add or remove allowed usernames. The screen
 * only asks the API to fetch: on open, every 60 ticks, on a tab change, and on Refresh or R. Each
 * frame then draws whatever snapshot the API holds at that moment, so rows can change between
 * frames. The mouse, scroll and key handlers share the category, scroll and access input fields.
 * Panel and tab coordinates appear in both render and the click handler, so a layout change must
 * be made in both.
 */
package net.mcreator.smiley.globalstats;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public final class GlobalEndingStatsScreen extends Screen {
    /**
     * Holds the current tab id, which is also the category passed to fetchAsync; "access" switches
     * to the access list instead.
     */
    private String category = "all";
    /**
     * Index of the first visible row. Both lists share it, and it resets to 0 when the tab
     * changes.
     */
    private int scroll;
    private int refreshTicks;

    /**
     * Username being typed on the access tab, at most 32 characters.
     */
    private String accessInput = "";

    public GlobalEndingStatsScreen() {
        super(Component.m_237113_("7 DAYS TO LIVE Global Panel"));
    }

    @Override
    protected void m_7856_() {
        // Runs when the screen is set up and forces a fetch for the starting tab.
        refresh(true);
    }

    @Override
    public void m_86600_() {
        refreshTicks++;
        // Requests a non-forced refresh every 60 screen ticks.
        if (refreshTicks >= 60) {
            refreshTicks = 0;
            refresh(false);
        }
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    /**
     * Offsets below the panel top for the access input row and table header. renderAccess places
     * the header at inputY + 34, which must stay equal to 134 so that accessIndexAt and the Enter
     * button hit test match what is drawn.
     */
    private static final int ACCESS_INPUT_OFFSET = 100;
    private static final int ACCESS_TABLE_HEADER_OFFSET = 134;

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int sw = this.f_96543_;
        int sh = this.f_96544_;
        int w = 460;
        int h = 284;
        int x = Math.max(18, (sw / 2) - (w / 2));
        int y = Math.max(14, (sh / 2) - (h / 2));
        // On windows too small for 460 by 284 plus margins, the far edges pull inward; a 400 px
        // wide window gives x = 18 and x2 = 382.
        int x2 = Math.min(sw - 18, x + w);
        int y2 = Math.min(sh - 14, y + h);

        g.m_280509_(0, 0, sw, sh, 0xB0000000);
        g.m_280509_(x, y, x2, y2, 0xE0101010);
        g.m_280509_(x, y, x2, y + 34, 0xFF1F2630);

        g.m_280488_(this.f_96547_, "7 DAYS TO LIVE - Global Stats", x + 14, y + 12, 0xFFFFFF);
        g.m_280509_(x2 - 142, y + 8, x2 - 72, y + 26, 0xFF36506F);
        g.m_280488_(this.f_96547_, "Refresh", x2 - 132, y + 13, 0xFFFFFF);
        g.m_280488_(this.f_96547_, "J / ESC", x2 - 58, y + 12, 0xA8A8A8);

        renderTab(g, x + 14, y + 45, 38, "all", "All");
        renderTab(g, x + 58, y + 45, 68, "survival", "Survival");
        renderTab(g, x + 132, y + 45, 50, "clean", "Clean");
        renderTab(g, x + 188, y + 45, 58, "tragic", "Tragic");
        renderTab(g, x + 252, y + 45, 68, "melancholy", "Melan.");
        renderTab(g, x + 326, y + 45, 58, "cheats", "Cheats");
        if (isOwner()) {
            renderTab(g, x + 390, y + 45, 58, "access", "Access");
        } else if ("access".equals(this.category)) {
            this.category = "all";
        }

        if ("access".equals(this.category)) {
            renderAccess(g, x, y, x2, y2);
            return;
        }

        renderStats(g, x, y, x2, y2);
    }

    private void renderStats(GuiGraphics g, int x, int y, int x2, int y2) {
        // The snapshot is read again every frame, so results that arrive from a fetch appear
        // without any extra call.
        GlobalEndingStatsApi.StatsSnapshot snapshot = GlobalEndingStatsApi.snapshot();
        boolean survivalMode = "survival".equals(this.category);

        g.m_280488_(this.f_96547_, "Tragic: " + snapshot.tragic, x + 14, y + 78, 0xFF7E7E);
        g.m_280488_(this.f_96547_, "Mel: " + snapshot.melancholy, x + 102, y + 78, 0x8EBBFF);
        g.m_280488_(this.f_96547_, "Clean: " + snapshot.clean, x + 172, y + 78, 0xA8FFA8);
        g.m_280488_(this.f_96547_, "Survival: " + snapshot.survival, x + 260, y + 78, 0xFFDDAA);
        g.m_280488_(this.f_96547_, "Cheats: " + snapshot.cheats, x + 14, y + 92, 0xFFC95D);
        g.m_280488_(this.f_96547_, snapshot.status, x2 - 128, y + 92, 0xB8B8B8);

        int headerY = y + 116;
        int bottom = y2 - 18;
        g.m_280509_(x + 12, headerY - 6, x2 - 12, bottom + 6, 0xAA050505);
        g.m_280488_(this.f_96547_, "User", x + 22, headerY, 0xD8D8D8);
        g.m_280488_(this.f_96547_, survivalMode ? "Days" : "Ending", x + 154, headerY, 0xD8D8D8);
        g.m_280488_(this.f_96547_, survivalMode ? "Endings" : "Time", x2 - 150, headerY, 0xD8D8D8);
        g.m_280488_(this.f_96547_, "Cheats", x2 - 58, headerY, 0xD8D8D8);

        List<GlobalEndingStatsApi.Record> records = snapshot.records;
        // Rows are 16 px apart and the first starts 20 px below the header. With bottom = y + 266
        // and headerY = y + 116, (150 - 18) / 16 gives 8 rows; at least 1 row is always used.
        int usableRows = Math.max(1, (bottom - headerY - 18) / 16);
        // Clamped before drawing because the record list may have shrunk since the last scroll.
        clampScroll(records.size(), usableRows);

        int row = headerY + 20;
        for (int i = this.scroll; i < records.size() && i < this.scroll + usableRows; i++) {
            GlobalEndingStatsApi.Record record = records.get(i);
            // Stripes follow the absolute index, so each record keeps its shade while the list
            // scrolls.
            g.m_280509_(x + 18, row - 3, x2 - 18, row + 12, i % 2 == 0 ? 0x221A1A1A : 0x112A2A2A);
            g.m_280488_(this.f_96547_, trim(record.player, 20), x + 22, row, 0xF0F0F0);
            if (survivalMode) {
                g.m_280488_(this.f_96547_, survivalText(record), x + 154, row, 0xFFDDAA);
                g.m_280488_(this.f_96547_, endingMarks(record), x2 - 150, row, 0xF0F0F0);
            } else {
                g.m_280488_(this.f_96547_, label(record.ending), x + 154, row, color(record.ending));
                g.m_280488_(this.f_96547_, record.timeText, x2 - 150, row, 0xF0F0F0);
            }
            g.m_280488_(this.f_96547_, record.cheated ? "Yes" : "No", x2 - 58, row, record.cheated ? 0xFFC95D : 0xA8FFA8);
            row += 16;
        }

        // The row variable is unchanged when the list is empty, so this message sits just under
        // the header.
        if (records.isEmpty()) {
            g.m_280488_(this.f_96547_, "No records to show.", x + 22, row + 8, 0xAAAAAA);
        }

        if (records.size() > usableRows) {
            // The counter is 1-based: scroll 8 with 8 visible rows and 20 records shows "9-16 /
            // 20".
            String page = (this.scroll + 1) + "-" + Math.min(records.size(), this.scroll + usableRows) + " / " + records.size();
            g.m_280488_(this.f_96547_, page, x2 - 82, y2 - 10, 0xA8A8A8);
        }
    }

    private void renderAccess(GuiGraphics g, int x, int y, int x2, int y2) {
        GlobalEndingStatsApi.AccessSnapshot snapshot = GlobalEndingStatsApi.accessSnapshot();

        g.m_280488_(this.f_96547_, "Panel access", x + 14, y + 78, 0xFFFFFF);
        g.m_280488_(this.f_96547_, snapshot.status, x2 - 128, y + 78, 0xB8B8B8);

        int inputY = y + ACCESS_INPUT_OFFSET;
        g.m_280488_(this.f_96547_, "Add username:", x + 22, inputY, 0xD8D8D8);
        g.m_280509_(x + 110, inputY - 4, x2 - 86, inputY + 14, 0xFF050505);
        g.m_280488_(this.f_96547_, this.accessInput + "_", x + 116, inputY + 1, 0xFFFFFF);
        g.m_280509_(x2 - 76, inputY - 4, x2 - 18, inputY + 14, 0xFF36506F);
        g.m_280488_(this.f_96547_, "Enter", x2 - 64, inputY + 1, 0xFFFFFF);

        int tableHeaderY = inputY + 34;
        int bottom = y2 - 18;
        g.m_280509_(x + 12, tableHeaderY - 6, x2 - 12, bottom + 6, 0xAA050505);
        g.m_280488_(this.f_96547_, "Allowed users", x + 22, tableHeaderY, 0xD8D8D8);
        g.m_280488_(this.f_96547_, "Action", x2 - 68, tableHeaderY, 0xD8D8D8);

        List<String> users = snapshot.users;
        // Same row formula as the stats table. With the header at y + 134, (132 - 18) / 16 gives 7
        // rows.
        int usableRows = Math.max(1, (bottom - tableHeaderY - 18) / 16);
        clampScroll(users.size(), usableRows);

        int row = tableHeaderY + 20;
        for (int i = this.scroll; i < users.size() && i < this.scroll + usableRows; i++) {
            String user = users.get(i);
            g.m_280509_(x + 18, row - 3, x2 - 18, row + 12, i % 2 == 0 ? 0x221A1A1A : 0x112A2A2A);
            g.m_280488_(this.f_96547_, trim(user, 28), x + 22, row, GlobalEndingStatsApi.isOwner(user) ? 0xFFDDAA : 0xF0F0F0);
            // Owner rows say "Owner" instead of "Remove", and the mouse handler ignores clicks on
            // them.
            g.m_280488_(this.f_96547_, GlobalEndingStatsApi.isOwner(user) ? "Owner" : "Remove", x2 - 68, row, GlobalEndingStatsApi.isOwner(user) ? 0xFFDDAA : 0xFF8C8C);
            row += 16;
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Recomputes the panel origin from the render constants (230 is half of 460, 142 is half
        // of 284), so resizing the panel means editing both places. Hits are tested in order, and
        // the first match consumes the click.
        int x = Math.max(18, (this.f_96543_ / 2) - 230);
        int y = Math.max(14, (this.f_96544_ / 2) - 142);
        int x2 = Math.min(this.f_96543_ - 18, x + 460);

        if (button == 0) {
            if (hit(mouseX, mouseY, x2 - 142, y + 8, 70, 18)) {
                refresh(true);
                return true;
            }

            if (hit(mouseX, mouseY, x + 14, y + 45, 38, 18)) {
                setCategory("all");
                return true;
            }
            if (hit(mouseX, mouseY, x + 58, y + 45, 68, 18)) {
                setCategory("survival");
                return true;
            }
            if (hit(mouseX, mouseY, x + 132, y + 45, 50, 18)) {
                setCategory("clean");
                return true;
            }
            if (hit(mouseX, mouseY, x + 188, y + 45, 58, 18)) {
                setCategory("tragic");
                return true;
            }
            if (hit(mouseX, mouseY, x + 252, y + 45, 68, 18)) {
                setCategory("melancholy");
                return true;
            }
            if (hit(mouseX, mouseY, x + 326, y + 45, 58, 18)) {
                setCategory("cheats");
                return true;
            }
            // For non-owners the access tab area has no hit test, so clicks there fall through to
            // the default handler.
            if (isOwner() && hit(mouseX, mouseY, x + 390, y + 45, 58, 18)) {
                setCategory("access");
                return true;
            }

            if ("access".equals(this.category) && isOwner()) {
                if (hit(mouseX, mouseY, x2 - 76, y + ACCESS_INPUT_OFFSET - 4, 58, 18)) {
                    submitAccessUser();
                    return true;
                }

                // Maps the cursor height to a list index, then accepts only clicks between x2 - 80
                // and x2 - 14, slightly wider than the Remove label.
                int usersY = accessIndexAt(mouseY, y);
                List<String> users = GlobalEndingStatsApi.accessSnapshot().users;
                if (usersY >= 0 && usersY < users.size() && mouseX >= x2 - 80 && mouseX <= x2 - 14) {
                    String user = users.get(usersY);
                    // Clicks on owner rows are consumed without removing anyone.
                    if (!GlobalEndingStatsApi.isOwner(user)) {
                        GlobalEndingStatsApi.removeAccessUser(user);
                    }
                    return true;
                }
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Each wheel notch moves three rows.
        if (delta < 0) {
            this.scroll += 3;
        } else if (delta > 0) {
            this.scroll -= 3;
        }

        if ("access".equals(this.category)) {
            List<String> users = GlobalEndingStatsApi.accessSnapshot().users;
            // Clamping against a single row lets the scroll run past the last page here, but the
            // next render clamps again with the real row count, so the list settles with its last
            // row at the bottom.
            clampScroll(users.size(), 1);
        } else {
            List<GlobalEndingStatsApi.Record> records = GlobalEndingStatsApi.snapshot().records;
            clampScroll(records.size(), 1);
        }
        return true;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if ("access".equals(this.category) && isOwner()) {
            // Typing is accepted only on the access tab for owners, printable characters only, up
            // to 32.
            if (codePoint >= 32 && codePoint != 127 && this.accessInput.length() < 32) {
                this.accessInput += codePoint;
                return true;
            }
        }
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        boolean typingAccess = "access".equals(this.category) && isOwner();
        // While an owner is typing a username, J is text input, so only Escape closes the screen.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE || (keyCode == GLFW.GLFW_KEY_J && !typingAccess)) {
            this.f_96541_.m_91152_(null);
            return true;
        }

        if ("access".equals(this.category) && isOwner()) {
            if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
                if (!this.accessInput.isEmpty()) {
                    this.accessInput = this.accessInput.substring(0, this.accessInput.length() - 1);
                }
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
                submitAccessUser();
                return true;
            }
            // On the access tab every other key goes to the default handler, so the number and R
            // shortcuts do nothing there.
            return super.m_7933_(keyCode, scanCode, modifiers);
        }

        // Keys 1 to 7, on the main row or the keypad, follow the tab order. Key 7 is consumed even
        // for non-owners, who get no tab change.
        if (keyCode == GLFW.GLFW_KEY_1 || keyCode == GLFW.GLFW_KEY_KP_1) {
            setCategory("all");
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_2 || keyCode == GLFW.GLFW_KEY_KP_2) {
            setCategory("survival");
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_3 || keyCode == GLFW.GLFW_KEY_KP_3) {
            setCategory("clean");
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_4 || keyCode == GLFW.GLFW_KEY_KP_4) {
            setCategory("tragic");
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_5 || keyCode == GLFW.GLFW_KEY_KP_5) {
            setCategory("melancholy");
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_6 || keyCode == GLFW.GLFW_KEY_KP_6) {
            setCategory("cheats");
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_7 || keyCode == GLFW.GLFW_KEY_KP_7) {
            if (isOwner()) {
                setCategory("access");
            }
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_R) {
            refresh(true);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void renderTab(GuiGraphics g, int x, int y, int width, String id, String label) {
        boolean active = id.equals(this.category);
        g.m_280509_(x, y, x + width, y + 18, active ? 0xFF36506F : 0xFF20242A);
        g.m_280488_(this.f_96547_, label, x + 8, y + 5, active ? 0xFFFFFF : 0xBDBDBD);
    }

    private void setCategory(String category) {
        // A non-owner asking for the access tab gets "all". Scroll resets only when the tab
        // actually changes, and a forced fetch runs even when the same tab is chosen again.
        if ("access".equals(category) && !isOwner()) {
            category = "all";
        }
        if (!category.equals(this.category)) {
            this.category = category;
            this.scroll = 0;
        }
        refresh(true);
    }

    /**
     * The force flag is passed through; the access tab uses its own fetch call.
     */
    private void refresh(boolean force) {
        if ("access".equals(this.category)) {
            GlobalEndingStatsApi.fetchAccessAsync(force);
        } else {
            GlobalEndingStatsApi.fetchAsync(this.category, force);
        }
    }

    private void submitAccessUser() {
        // Input is trimmed, and blank input is ignored and left in place. Otherwise the input is
        // cleared right after the name is handed to the API.
        String username = this.accessInput.trim();
        if (!username.isEmpty()) {
            GlobalEndingStatsApi.addAccessUser(username);
            this.accessInput = "";
        }
    }

    /**
     * Rebuilds the access table layout from the constants: the first row is at y + 154. For
     * example, with y = 50 on a tall window, firstRow is 204, and mouseY 225 gives floor(21 / 16)
     * = 1, so the result is scroll + 1. floor turns a point just above the first row into -1,
     * which is rejected. The caller still checks the index against the list size.
     */
    private int accessIndexAt(double mouseY, int y) {
        int firstRow = y + ACCESS_TABLE_HEADER_OFFSET + 20;
        int bottom = Math.min(this.f_96544_ - 14, y + 284) - 18;
        int usableRows = Math.max(1, (bottom - (y + ACCESS_TABLE_HEADER_OFFSET) - 18) / 16);
        int index = (int) Math.floor((mouseY - firstRow) / 16.0);
        if (index < 0 || index >= usableRows) {
            return -1;
        }
        return this.scroll + index;
    }

    private void clampScroll(int size, int usableRows) {
        // max is never negative, so a list shorter than the visible rows keeps scroll at 0.
        int max = Math.max(0, size - usableRows);
        if (this.scroll < 0) {
            this.scroll = 0;
        } else if (this.scroll > max) {
            this.scroll = max;
        }
    }

    private boolean isOwner() {
        // A missing client or player, or any exception, counts as not an owner, which hides the
        // owner-only tab and input.
        try {
            return this.f_96541_ != null
                    && this.f_96541_.f_91074_ != null
                    && GlobalEndingStatsApi.isOwner(this.f_96541_.f_91074_.m_36316_().getName());
        } catch (Exception ignored) {
            return false;
        }
    }

    private static boolean hit(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Edges are inclusive, so a tab 38 wide matches 39 pixel columns.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private static String trim(String value, int max) {
        if (value == null) {
            return "";
        }
        if (value.length() <= max) {
            return value;
        }
        // Long text keeps max - 1 characters plus a dot; a 25-character name with max 20 shows 19
        // characters and ".".
        return value.substring(0, Math.max(0, max - 1)) + ".";
    }

    private static String label(String ending) {
        if ("tragic".equals(ending)) return "Tragic";
        if ("melancholy".equals(ending)) return "Melancholy";
        if ("survival".equals(ending)) return "Survival";
        // Known ids are capitalised, any other id is shown as it is, and null shows "Unknown".
        return ending == null ? "Unknown" : ending;
    }

    private static String survivalText(GlobalEndingStatsApi.Record record) {
        // Prefers the text supplied with the record and falls back to "Day " plus the day number.
        if (record.minecraftDayText != null && !record.minecraftDayText.isEmpty()) {
            return record.minecraftDayText;
        }
        return "Day " + record.minecraftDays;
    }

    private static String endingMarks(GlobalEndingStatsApi.Record record) {
        // Tragic set and melancholy unset gives "Tragic / -".
        return (record.tragic ? "Tragic" : "-") + " / " + (record.melancholy ? "Mel" : "-");
    }

    private static int color(String ending) {
        if ("tragic".equals(ending)) return 0xFF7777;
        if ("melancholy".equals(ending)) return 0x88B8FF;
        // Every other ending, including clean, survival and null, is drawn in grey.
        return 0xDDDDDD;
    }
}
