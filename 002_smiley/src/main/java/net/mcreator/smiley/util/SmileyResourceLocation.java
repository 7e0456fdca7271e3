package net.mcreator.smiley.util;

import net.minecraft.resources.ResourceLocation;

/**
 * Builds ids the way this game version does, so callers don't depend on the constructor form.
 */
public final class SmileyResourceLocation {
    private SmileyResourceLocation() {
    }

    public static ResourceLocation of(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    /**
     * An id without a namespace is in minecraft's.
     */
    public static ResourceLocation parse(String id) {
        return new ResourceLocation(id);
    }
}
