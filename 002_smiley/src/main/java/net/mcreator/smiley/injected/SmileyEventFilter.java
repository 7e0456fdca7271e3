/*
 * Filters horror event categories and ids against fixed removed sets, and picks a natural category
 * of HOUSE, ENCIRCLE or HUNT for a player. chooseNaturalCategory asks hasHouseArea, which calls a
 * private PsychologicalHorrorSystem method by reflection, reads sanity from SanitySystem, and
 * weighs one roll against two sanity-banded chance tables.
 */
package net.mcreator.smiley.injected;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class SmileyEventFilter {
    private static final Set<String> REMOVED_CATEGORY_NAMES = Set.of("PRESENCE", "OMEN", "PARANOIA", "DUO", "BROADCAST");
    private static final Set<String> REMOVED_IDS = Set.of(
        "presence",
        "omen",
        "paranoia",
        "duo",
        "broadcast",
        "smiling_end"
    );
    private static final List<String> COMMAND_IDS = List.of("house", "hunt", "encircle", "all", "stop");
    private static Method hasHouseAreaMethod;

    private SmileyEventFilter() {
    }

    /**
     * Matches on the enum constant's name, and a null category never counts as removed.
     */
    public static boolean isRemovedCategory(PsychologicalHorrorSystem.EventCategory category) {
        return category != null && REMOVED_CATEGORY_NAMES.contains(category.name());
    }

    /**
     * Lowercases with Locale.ROOT, so "OMEN" and "omen" both match; null never counts as removed.
     */
    public static boolean isRemovedId(String id) {
        return id != null && REMOVED_IDS.contains(id.toLowerCase(Locale.ROOT));
    }

    public static List<String> commandIds() {
        return COMMAND_IDS;
    }

    /**
     * One roll serves both choices. If a house exists and the roll is under the house chance,
     * HOUSE wins; otherwise the rest is rescaled by 1 - houseChance. Example at sanity 50: house
     * 0.18, encircle 0.60, roll 0.70 gives (0.70 - 0.18) / 0.82 ≈ 0.63, not below 0.60, so HUNT.
     */
    public static PsychologicalHorrorSystem.EventCategory chooseNaturalCategory(ServerLevel level, ServerPlayer player) {
        boolean hasHouse = hasHouseArea(level, player.m_20183_());
        double roll = level.f_46441_.m_188500_();
        float sanity = SanitySystem.getSanity(player);

        if (hasHouse && roll < houseChanceForSanity(sanity)) {
            return PsychologicalHorrorSystem.EventCategory.HOUSE;
        }

        double houseChance = houseChanceForSanity(sanity);
        // The 0.0001 floor keeps the divisor above zero.
        double adjustedRoll = hasHouse
            ? Math.min(1.0, (roll - houseChance) / Math.max(0.0001, 1.0 - houseChance))
            : roll;
        return adjustedRoll < encircleChanceForSanity(sanity)
            ? PsychologicalHorrorSystem.EventCategory.ENCIRCLE
            : PsychologicalHorrorSystem.EventCategory.HUNT;
    }

    public static String describeNaturalCategories(ServerLevel level, ServerPlayer player) {
        return hasHouseArea(level, player.m_20183_())
            ? "house, hunt, encircle"
            : "hunt, encircle";
    }

    private static double houseChanceForSanity(float sanity) {
        if (sanity <= 25.0F) return 0.20;
        if (sanity <= 45.0F) return 0.20;
        if (sanity <= 65.0F) return 0.18;
        return 0.28;
    }

    private static double encircleChanceForSanity(float sanity) {
        if (sanity <= 25.0F) return 0.65;
        if (sanity <= 45.0F) return 0.55;
        if (sanity <= 65.0F) return 0.60;
        return 0.45;
    }

    /**
     * Caches the reflected Method in a static field after the first lookup; any failure, or a
     * non-Boolean result, counts as no house.
     */
    private static boolean hasHouseArea(ServerLevel level, BlockPos pos) {
        try {
            Method method = hasHouseAreaMethod;
            if (method == null) {
                method = PsychologicalHorrorSystem.class.getDeclaredMethod("hasHouseArea", ServerLevel.class, BlockPos.class);
                method.setAccessible(true);
                hasHouseAreaMethod = method;
            }
            return Boolean.TRUE.equals(method.invoke(null, level, pos));
        } catch (Throwable ignored) {
            return false;
        }
    }
}
