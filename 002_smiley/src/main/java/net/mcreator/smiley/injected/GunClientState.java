/*
 * Holds the client's copy of which guns are owned, each gun's level and reserve ammo, and the
 * equipped gun, in static arrays indexed by GunDefinition ordinal. apply replaces all of this
 * state in one call, the getters read it back, and reset applies an empty state.
 */
package net.mcreator.smiley.injected;

import java.util.Arrays;

/**
 * Client-side copy of owned guns, their levels, reserve ammo and the equipped gun.
 */
public final class GunClientState {
    /**
     * Sized once at class load from the number of GunDefinition constants, so ordinal i always has
     * a slot in each array.
     */
    private static final boolean[] OWNED = new boolean[GunDefinition.values().length];
    private static final int[] LEVELS = new int[GunDefinition.values().length];
    private static final int[] AMMO = new int[GunDefinition.values().length];
    /**
     * Starts at 0, so getEquipped returns GLOCK_17 before any apply.
     */
    private static int equippedOrdinal;

    private GunClientState() {
    }

    /**
     * Clears every slot first, so guns missing from a null or short array read as level 0 and 0
     * ammo. Bit i of mask marks ordinal i owned: mask 5 (binary 101) owns GLOCK_17 and BIZON_SMG.
     */
    public static void apply(int mask, int[] levels, int[] reserveAmmo, int equippedOrOrdinal) {
        Arrays.fill(OWNED, false);
        Arrays.fill(LEVELS, 0);
        Arrays.fill(AMMO, 0);
        for (GunDefinition definition : GunDefinition.values()) {
            int index = definition.ordinal();
            OWNED[index] = (mask & (1 << index)) != 0;
            // Stored levels pass through sanitizeLevel, and negative ammo is stored as 0.
            if (levels != null && index < levels.length) LEVELS[index] = definition.sanitizeLevel(levels[index]);
            if (reserveAmmo != null && index < reserveAmmo.length) AMMO[index] = Math.max(0, reserveAmmo[index]);
        }
        // Out-of-range ordinals are pulled to the nearest end: 15 becomes 10 (AWP), -3 becomes 0.
        equippedOrdinal = Math.max(0, Math.min(GunDefinition.values().length - 1, equippedOrOrdinal));
    }

    public static void reset() {
        apply(0, new int[0], new int[0], 0);
    }

    public static boolean isOwned(GunDefinition definition) { return OWNED[definition.ordinal()]; }
    public static int getLevel(GunDefinition definition) { return LEVELS[definition.ordinal()]; }
    public static int getAmmo(GunDefinition definition) { return AMMO[definition.ordinal()]; }
    public static GunDefinition getEquipped() { return GunDefinition.byOrdinal(equippedOrdinal); }
}
