/*
 * A paged reader that draws one of PAGE_COUNT background images scaled into a centered square and
 * lays the matching PAGES text over it with word wrapping. Pages change by mouse or keyboard. The
 * render method and the click handler each recompute the same square from the current screen size,
 * so the clickable arrow areas follow the drawn arrows at any window size. The only mutable state
 * is the page index: both input handlers change it, and the render method reads it on every frame.
 * Lines are measured and wrapped anew each frame, and nothing is cached between frames.
 */
package net.mcreator.smiley.moon.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class FieldNotesScreen extends Screen {
    /**
     * Sets the size of PAGE_TEXTURES and bounds the page index; PAGES is read with the same index,
     * so it must hold at least this many strings, and each index needs a matching page_NN texture
     * file.
     */
    private static final int PAGE_COUNT = 46;
    private static final ResourceLocation STAR_GAZERS_ICON = new ResourceLocation("smiley", "textures/gui/star_gazers_icon.png");
    /**
     * Filled once by the static block below in index order, so PAGE_TEXTURES[i] is the background
     * drawn behind PAGES[i].
     */
    private static final ResourceLocation[] PAGE_TEXTURES = new ResourceLocation[PAGE_COUNT];

    static {
        for (int i = 0; i < PAGE_TEXTURES.length; i++) {
            // Zero-padded to two digits: page_00.png through page_45.png.
            PAGE_TEXTURES[i] = new ResourceLocation("smiley", "textures/gui/field_notes/page_" + String.format("%02d", i) + ".png");
        }
    }

    /**
     * One string per page, in reading order; each "\n" starts a new paragraph, and "\n\n" leaves
     * an empty paragraph that drawWrapped turns into an extra gap.
     */
    private static final String[] PAGES = {
            "RECOVERED FIELD NOTES\nA private record assembled from Darien's abandoned pages, Ren's final testimony, and scraps found near the tunnel and helicopter site.",

            "STAR GAZERS OPERATIVE COPY\nIf found, this document belongs to the observer assigned to the forest exclusion zone. The holder is not a civilian witness. The holder is part of STAR GAZERS.",
            "STAR GAZERS began as an off-record skywatch program. Its first duty was to track signals that arrived without satellites, without launch records, and without any country willing to claim them.",
            "Their symbol, a star inside a watching ring, was printed on sealed equipment long before Center 13 collapsed. It means someone is watching the sky, but it also means the sky may be watching back.",
            "Your clearance tag carries that same mark. You entered the forest under STAR GAZERS authority to confirm what Center 13 left behind and decide whether anything inside could still be recovered.",

            "Darien was chosen for a classified lunar mission because he could endure silence better than most astronauts. The crew report says he returned quiet, calm, and unwilling to let technicians touch one sealed case.",
            "The case contained Omnimite. The crew used that name, although the word appears in fragments older than the mission. It behaved like crystal, ore, fuel, and living tissue depending on who observed it.",
            "Omnimite held light inside its fractures and shifted weight during measurement. It reacted to breath as if Earth's air was poison, yet it became more active the longer it remained outside containment.",
            "Darien broke recovery protocol before the capsule was secured. He removed part of the sample, falsified the mass report, and left the mission with a missing weight nobody could explain.",
            "When the theft was discovered, execution orders were prepared under emergency secrecy. Darien fled into the forest near Center 13, close enough to reach an old STAR GAZERS relay if anyone answered.",

            "Center 13 was built below quiet land where families once came to avoid cities. Official maps showed trees and cabins. Lower maps showed elevators, sealed labs, and rooms built around something older than the facility.",
            "That object was called the Heart of God. Researchers described it as ancient, indestructible, and only partly present in known reality. It pressed against instruments like a pulse behind a wall.",
            "Center 13 did not understand the Heart. It measured heat, pressure, dreams, radio static, and the behavior of animals above the facility. Every result suggested the Heart noticed attention.",
            "When Darien's Omnimite touched open air near the facility, the Heart answered. Not with words, but with pressure, fever, shaking concrete, and shapes that appeared in rooms with locked doors.",
            "The collapse happened from inside and outside at once. Doors fused into walls, tunnels stretched beyond their measured length, and sealed chambers opened into places nobody had excavated.",

            "The Corruption began as a shimmer around the breach. It spread through roots, dust, blood, and radio noise, turning the forest into a wound that learned how to imitate life.",
            "Ren was found dying inside the altered zone. He confirmed that his team worked beneath Center 13 and that the disaster began when Darien's lunar sample reached Earth air.",
            "Ren's final notes say the Heart did not create every creature directly. It changed rules. After the change, bodies, fears, machines, and test forms could be rewritten by the environment around them.",
            "The creatures are not random monsters. Many began as animals, missing residents, security personnel, or facility-grown subjects. The Corruption preserved instincts and twisted them into hunting patterns.",
            "Smiling faces appear often because the anomaly copies comfort badly. It watches humans from a distance and returns the wrong expression, stretched into warning, bait, or punishment.",

            "Some entities move with military discipline. Their routes suggest patrol memory, not animal hunger. They may be Center 13 security, STAR GAZERS remnants, or corrupted things wearing trained habits.",
            "The forest also produces smaller parasites, crawling forms, and watchers in the trees. They gather near heat, hunger, injury, and panic because the Corruption spreads best through failing bodies.",
            "Relena's cabin sits deeper than most survivors ever reach. Her strength, memory gaps, and calm speech suggest long exposure. Sometimes the forest seems to answer before she finishes a sentence.",
            "Agent Peter appears in sealed fragments only. He remained in the forest after the collapse, trapped in a block of ice that did not melt even beside open fire.",
            "Peter's body is described as part human and part machine, a ruined retrieval frame with a laser arm, a dynamite cannon, and a targeting system that can call beams from the sky.",

            "Nobody agrees whether Peter guarded Center 13, hunted Darien, or waited for STAR GAZERS orders that never arrived. The ice may be containment, punishment, or the forest keeping him asleep.",
            "The residents above Center 13 were never warned. Notes near cabins prove people lived here for peace and distance from the world, not because they knew what slept below them.",
            "Tunnel notes prove the underground route existed before the disaster. After the collapse, it began breathing cold air from below. The Corruption uses that path like a throat.",
            "Helicopter notes prove rescue was promised. Then delayed. Then replaced by coded silence. Extraction teams circled the zone, but nobody wanted to land while the Heart was active.",
            "This is why you were left behind. STAR GAZERS needed a trained observer inside the loop, someone able to read signs, survive contact, and report what the forest became.",

            "Seven days matter because Darien survived seven before the watchers closed in. The cycle repeats around new victims, as if the forest is testing whether another person can endure the same sentence.",
            "The first nights measure fear. Later nights measure hunger, trust, and exhaustion. By the seventh day, the forest stops hiding its pattern and begins offering endings instead of escape.",
            "The helicopter is not only rescue. It is proof that someone outside still knows the zone exists. Reaching it means touching the last clean route out of a place built on buried orders.",

            "The Moon Mission remains tied to the forest through Omnimite. Lunar fragments on Earth behave like loose teeth from the same mouth. Each sample pulls Center 13 closer to the sky.",
            "On the moon, Omnimite is quiet until carried by human hands. On Earth, it becomes restless. The difference may be atmosphere, gravity, the Heart, or the presence of fear.",
            "STAR GAZERS records suggest Darien did not steal Omnimite for money or power. He believed Center 13 was hiding something worse and wanted proof strong enough to force an answer.",
            "Darien's retreat into the forest was not retirement. It was hiding with a radio nearby, waiting to contact STAR GAZERS if the facility chose silence over confession.",
            "Ren believed Darien caused the disaster. Darien may have believed he exposed one. Both statements can be true when the thing under Center 13 was already waiting for a trigger.",

            "Some creatures attack because they are hungry. Some attack because they remember orders. Some attack because the Heart learns through contact, pain, and repeated human reactions.",
            "The forest is monitored, but not controlled. STAR GAZERS can count survivors, track signals, and mark events. They cannot promise rescue without risking another breach.",
            "If you see their star, remember it is your mark too. It is not comfort. It is assignment, witness duty, and the burden of knowing why the mission continues.",
            "If Agent Peter wakes, do not treat him as a simple enemy. He is evidence of what Center 13 built when it mixed human loyalty, machinery, fear, and impossible material.",
            "If these notes reach another survivor, remember this: Center 13 is not gone. It is sealed, listening, and waiting beneath the forest while the Heart keeps beating out of sight.",
            "FINAL STAR GAZERS NOTE\nThe forest did not choose you by accident. You were sent in because someone had to return with the truth, or become the proof that nobody can.",

            "DARIEN'S FIELD NOTES\n\nCenter 13 was not abandoned by accident. The forest reacts to fear, hunger, machines and old signals. If you are reading this, build a radio before the seventh day passes.\n\nFind or craft Battery A, Battery B, Battery C and the Antenna. The radio will not work while the satellite generator keeps blocking the signal.",
            "ESCAPE PLAN\n\n1. Place the Radio.\n2. Install all three batteries and the Antenna.\n3. Use the MAP to locate the satellite.\n4. Destroy the generator with Reinforced Dynamite.\n5. Return to the Radio and call rescue.\n\nIf you wait past day 7, the radio rescue path is gone."
    };

    /**
     * Zero-based page index; it starts at 0 and stays within 0 to PAGE_COUNT - 1, because each
     * handler checks the bound before it increments or decrements.
     */
    private int page;

    public FieldNotesScreen() {
        // The title is a fixed literal, and the render method below never draws it.
        super(Component.m_237113_("Darien's Field Notes"));
    }

    /**
     * Draws, in order, a full-screen fill, the page background, a translucent text panel, the
     * wrapped text, the optional icon, the page counter and both arrows; later draws land on top,
     * so the panel must come after the background and before the text.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int screenWidth = this.f_96543_;
        int screenHeight = this.f_96544_;
        int padding = 24;
        graphics.m_280509_(0, 0, screenWidth, screenHeight, 0xe6000000);

        // The square is capped by the width less 24 of padding on each side, by the height less
        // 42, and by 512. Example: on a 427 by 240 screen, min(427 - 48, 240 - 42) = 198, which is
        // below 512, so the page is 198 square.
        int maxPageSize = Math.min(screenWidth - padding * 2, screenHeight - 42);
        int imageSize = Math.min(maxPageSize, 512);
        int bookWidth = imageSize;
        int bookHeight = imageSize;
        // With that example, left = (427 - 198) / 2 = 114 and top = (240 - 198) / 2 = 21; integer
        // division drops any odd half unit.
        int left = (screenWidth - bookWidth) / 2;
        int top = (screenHeight - bookHeight) / 2;

        // Page images are taken as 512 by 512 and scaled to the square, so a 198 page draws them
        // at 198/512 of their size.
        drawScaledTexture(graphics, PAGE_TEXTURES[this.page], left, top, bookWidth, bookHeight, 512, 512);

        // Text insets grow with the page but never drop below 24 on the left, 34 at the top and 48
        // of total width. At 198 the floors win: textLeft = 114 + 24 = 138, textTop = 21 + 34 =
        // 55, textWidth = 198 - 48 = 150. At 512 the fractions win: insets of 36 and 42, and width
        // 512 - 73 = 439.
        int textLeft = left + Math.max(24, imageSize / 14);
        int textTop = top + Math.max(34, imageSize / 12);
        int textWidth = bookWidth - Math.max(48, imageSize / 7);

        // The panel extends 10 beyond the text area on the left, right and top but stops 48 above
        // the page bottom, leaving a strip for the counter and arrows; its height does not depend
        // on how much text the page has.
        graphics.m_280509_(textLeft - 10, textTop - 10, textLeft + textWidth + 10, top + bookHeight - 48, 0xaa1d1712);
        // Wrapped to textWidth, so lines fit inside the panel's 10-unit side margins.
        drawWrapped(graphics, PAGES[this.page], textLeft, textTop, textWidth, 0xffefe4cb);

        // These are zero-based indices, so the icon appears on the pages the counter shows as 2,
        // 3, 4, 40 and 41.
        if (this.page == 1 || this.page == 2 || this.page == 3 || this.page == 39 || this.page == 40) {
            // The icon is at least 42 square and grows to a seventh of the page; it sits 42 in
            // from the page's top and right edges, and its source texture is taken as 128 by 128.
            int iconSize = Math.max(42, imageSize / 7);
            int iconLeft = left + bookWidth - iconSize - 42;
            int iconTop = top + 42;
            drawScaledTexture(graphics, STAR_GAZERS_ICON, iconLeft, iconTop, iconSize, iconSize, 128, 128);
        }

        // Shown one-based, so index 0 reads "1 / 46".
        String pageText = (this.page + 1) + " / " + PAGE_COUNT;
        // Centered on the page's middle x, 28 above its bottom, in the strip the panel leaves free
        // and on the same row as the arrows.
        graphics.m_280137_(this.f_96547_, pageText, left + bookWidth / 2, top + bookHeight - 28, 0xffe8d4aa);
        // The last argument only picks the arrow's colors; the click and key handlers test the
        // same bounds on their own, so a greyed arrow and ignored input line up only while both
        // conditions stay the same.
        drawArrow(graphics, left + 22, top + bookHeight - 38, false, this.page > 0);
        // Mirrors the left arrow, 42 in from the right edge, and stays enabled up to index
        // PAGE_COUNT - 1 = 45.
        drawArrow(graphics, left + bookWidth - 42, top + bookHeight - 38, true, this.page < PAGE_COUNT - 1);
    }

    /**
     * Only button 0 can turn a page, and a page turn consumes the click; clicks elsewhere, other
     * buttons, and arrow clicks at the first or last page fall through to the base Screen handler.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int screenWidth = this.f_96543_;
            int screenHeight = this.f_96544_;
            // Repeats the render layout: 48 is the two 24 paddings and 26 + 16 equals the 42 used
            // there, so bookWidth here equals imageSize there; changing one side alone would move
            // the hit boxes away from the drawn arrows.
            int maxPageSize = Math.min(screenWidth - 48, screenHeight - 26 - 16);
            int bookWidth = Math.min(maxPageSize, 512);
            int bookHeight = bookWidth;
            int left = (screenWidth - bookWidth) / 2;
            int top = (screenHeight - bookHeight) / 2;

            // This hit box spans left + 14 to left + 62, and from 52 to 10 above the bottom, so it
            // wraps the drawn left arrow box (left + 18 to left + 50, 42 to 10 above the bottom)
            // with extra margin.
            if (inside(mouseX, mouseY, left + 14, top + bookHeight - 52, 48, 42) && this.page > 0) {
                this.page--;
                return true;
            }
            // Mirror of the left box: left + bookWidth - 62 to left + bookWidth - 14 surrounds the
            // drawn right arrow box at left + bookWidth - 46 to - 14.
            if (inside(mouseX, mouseY, left + bookWidth - 62, top + bookHeight - 52, 48, 42) && this.page < PAGE_COUNT - 1) {
                this.page++;
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Returns true only when it acted, so unhandled keys, forward keys on the last page and the
     * back key on the first page all reach the base Screen handler.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Tested before the paging keys, so it works on any page and always consumes the event.
        if (keyCode == 256) {
            this.m_7379_();
            return true;
        }
        // Any of these three codes advances a page; on the last page the inner check fails and the
        // event falls through instead of being consumed.
        if (keyCode == 262 || keyCode == 257 || keyCode == 32) {
            if (this.page < PAGE_COUNT - 1) {
                this.page++;
                return true;
            }
        }
        // Going back needs a page above 0; at index 0 the key is passed on.
        if (keyCode == 263 && this.page > 0) {
            this.page--;
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void drawWrapped(GuiGraphics graphics, String text, int x, int y, int maxWidth, int color) {
        int lineY = y;
        // Each newline character splits the text, so two in a row produce an empty paragraph
        // rather than being merged.
        for (String paragraph : text.split("\\n")) {
            for (String line : wrap(paragraph, maxWidth)) {
                graphics.m_280488_(this.f_96547_, line, x, lineY, color);
                lineY += 12;
            }
            lineY += 8;
        }
    }

    /**
     * Greedy wrap: words split on single spaces are joined while the measured line stays within
     * maxWidth, and a word that would overflow starts a new line. A break is taken only when the
     * current line is non-empty, so a single word wider than maxWidth sits alone on its line
     * instead of being split. An empty paragraph splits into one empty word, leaves line empty,
     * and returns an empty list.
     */
    private List<String> wrap(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            // The first word of a line is taken alone, so no line begins with a space.
            String candidate = line.length() == 0 ? word : line + " " + word;
            // Measured with this.f_96547_, the same font drawWrapped draws with, so measured and
            // drawn widths agree.
            if (this.f_96547_.m_92895_(candidate) > maxWidth && line.length() > 0) {
                lines.add(line.toString());
                // Flushes the full line and restarts it with the word that did not fit.
                line.setLength(0);
                line.append(word);
            } else {
                line.setLength(0);
                line.append(candidate);
            }
        }
        // Keeps the last partial line, which the loop never flushes.
        if (line.length() > 0) {
            lines.add(line.toString());
        }
        return lines;
    }

    /**
     * Draws a 32 by 32 box starting 4 above and left of x, y, with "<" or ">" centered at x + 12;
     * enabled only switches between two color pairs and does not affect input.
     */
    private void drawArrow(GuiGraphics graphics, int x, int y, boolean right, boolean enabled) {
        int color = enabled ? 0xffe8d4aa : 0x667c6b56;
        graphics.m_280509_(x - 4, y - 4, x + 28, y + 28, enabled ? 0x8831261d : 0x55201814);
        graphics.m_280137_(this.f_96547_, right ? ">" : "<", x + 12, y + 6, color);
    }

    /**
     * Inclusive on every edge, so a point exactly on a border counts as inside; the mouse
     * coordinates stay doubles and are compared with the int bounds.
     */
    private boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Fits a texture treated as textureWidth by textureHeight into a width by height box at x, y,
     * using the factors width/textureWidth and height/textureHeight; a 512 page into 198 gives
     * about 0.387, and the 128 icon into 42 gives about 0.328.
     */
    private void drawScaledTexture(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height, int textureWidth, int textureHeight) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0);
        graphics.m_280168_().m_85841_((float) width / textureWidth, (float) height / textureHeight, 1f);
        // The whole source region is drawn at its full size from 0, 0, so only the scale above
        // decides the on-screen size.
        graphics.m_280163_(texture, 0, 0, 0, 0, textureWidth, textureHeight, textureWidth, textureHeight);
        graphics.m_280168_().m_85849_();
    }
}
