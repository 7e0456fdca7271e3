/*
 * Holds client-only scale factors per sound category. They are read lazily from a properties file
 * under the client's config folder and written back only when save is called. get, set and save
 * each call load first, so the file is read once on first use and any missing category defaults to
 * 1.0. getEffectiveScale multiplies the GLOBAL factor by the factor of the category that
 * categoryFor derives from a sound's path.
 */
package net.mcreator.smiley.v21.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public final class ConfigClientState {
    private static final EnumMap<Category, Float> VALUES = new EnumMap<>(Category.class);
    /**
     * Set at the start of load, before the file is read, so a missing or unreadable file is not
     * retried and the defaults stay.
     */
    private static boolean loaded;

    private ConfigClientState() {
    }

    public static float get(Category category) {
        load();
        return VALUES.getOrDefault(category, 1.0F);
    }

    public static void set(Category category, float value) {
        load();
        // Clamped to 0 to 2 and kept in memory only until save runs. Example: set(EVENTS, 3.5)
        // stores 2.0.
        VALUES.put(category, Mth.m_14036_(value, 0.0F, 2.0F));
    }

    /**
     * Writes every category, changed or not, with three decimals under Locale.ROOT so the decimal
     * point does not depend on locale; I/O errors are dropped and the values stay in memory.
     */
    public static void save() {
        load();
        Properties props = new Properties();
        for (Category category : Category.values()) {
            props.setProperty(category.key, String.format(Locale.ROOT, "%.3f", VALUES.getOrDefault(category, 1.0F)));
        }
        Path path = path();
        try {
            Files.createDirectories(path.getParent());
            try (OutputStream out = Files.newOutputStream(path)) {
                props.store(out, "7 Days To Live client sound config");
            }
        } catch (IOException ignored) {
        }
    }

    public static float getEffectiveScale(ResourceLocation id) {
        if (id == null || !"smiley".equals(id.m_135827_())) {
            return 1.0F;
        }
        // Example: GLOBAL 2.0 and SANITY 1.5 give 3.0, and both at 2.0 give 4.0, the upper clamp.
        // A sound with no category uses GLOBAL alone.
        float scale = get(Category.GLOBAL);
        Category category = categoryFor(id);
        if (category != null && category != Category.GLOBAL) {
            scale *= get(category);
        }
        return Mth.m_14036_(scale, 0.0F, 4.0F);
    }

    private static void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        // Defaults are filled before parsing, so an absent or unparsable entry leaves that
        // category at 1.0.
        for (Category category : Category.values()) {
            VALUES.put(category, 1.0F);
        }
        Path path = path();
        if (!Files.isRegularFile(path)) {
            return;
        }
        Properties props = new Properties();
        try (InputStream in = Files.newInputStream(path)) {
            props.load(in);
            for (Category category : Category.values()) {
                String value = props.getProperty(category.key);
                if (value != null) {
                    try {
                        VALUES.put(category, Mth.m_14036_(Float.parseFloat(value), 0.0F, 2.0F));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        } catch (IOException | NumberFormatException ignored) {
        }
    }

    private static Path path() {
        return Minecraft.m_91087_().f_91069_.toPath().resolve("config").resolve("7dtl_config.properties");
    }

    /**
     * Checks run in order and the first match wins. So smiley_world_theme lands in SMILEY_WORLD
     * before the later startsWith smiley test, and deep_smiling_end lands in SMILING_END, not
     * DEEP_SMILING.
     */
    private static Category categoryFor(ResourceLocation id) {
        String path = id.m_135815_().toLowerCase(Locale.ROOT);
        if (path.contains("smiling_end") || path.contains("smiley_end") || path.contains("caught_smiling_end")) {
            return Category.SMILING_END;
        }
        if (path.contains("deep_smiling")) {
            return Category.DEEP_SMILING;
        }
        if (path.contains("behindyou")
            || path.contains("behind_you")
            || path.contains("yournotalone")
            || path.contains("i_ve-been-watching")) {
            return Category.BEHIND_YOU;
        }
        if (path.contains("sanity") || path.contains("wraith_huge") || path.equals("whistle")) {
            return Category.SANITY;
        }
        if (path.contains("smiley_world")
            || path.contains("passive_music")
            || path.contains("random_music")
            || path.contains("ambient")
            || path.contains("night_started")) {
            return Category.SMILEY_WORLD;
        }
        if (path.contains("threat")
            || path.contains("signs")
            || path.contains("jumpscare")
            || path.contains("fatal")
            || path.contains("spawn_1")
            || path.contains("turn_of_events")
            || path.contains("footsteps_he_is_coming")
            || path.contains("hereiam")) {
            return Category.EVENTS;
        }
        // Last test; paths containing smiling_creature are excluded and fall through to null,
        // leaving only the global factor.
        if ((path.startsWith("smiley") || path.contains("smiler") || path.contains("chase_smiler")) && !path.contains("smiling_creature")) {
            return Category.SMILEY_SOUNDS;
        }
        return null;
    }

    /**
     * key names the entry in the properties file, so renaming one makes any stored value for it be
     * ignored.
     */
    public enum Category {
        GLOBAL("global", "Global Mod Sound"),
        EVENTS("events", "Event Sounds"),
        SMILEY_WORLD("smiley_world", "Smiley World"),
        SMILEY_SOUNDS("smiley_sounds", "Smiley Sounds"),
        DEEP_SMILING("deep_smiling", "Deep Smiling"),
        BEHIND_YOU("behind_you", "Behind You Event"),
        SMILING_END("smiling_end", "Smiling End"),
        SANITY("sanity", "Sanity Voices");

        public final String key;
        public final String label;

        Category(String key, String label) {
            this.key = key;
            this.label = label;
        }
    }
}
