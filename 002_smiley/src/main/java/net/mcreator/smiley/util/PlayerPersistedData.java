/*
 * Typed reads and writes on one nested compound of the player's persistent data; each call goes
 * through get, which finds or creates that compound. Missing boolean, long and int keys read as
 * the tag's zero default, while floats take a given default.
 */
package net.mcreator.smiley.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * The "PlayerPersisted" part of a player's persistent data, which the game copies to the new
 * player on death, so flags kept here survive respawns.
 */
public final class PlayerPersistedData {
    private static final String TAG = "PlayerPersisted";

    private PlayerPersistedData() {
    }

    public static CompoundTag get(Player player) {
        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.m_128469_(TAG);
        // A missing key gives a new detached compound, so putting it back is what keeps later
        // writes to it.
        root.m_128365_(TAG, persisted);
        return persisted;
    }

    public static boolean getBoolean(Player player, String key) {
        return get(player).m_128471_(key);
    }

    public static void putBoolean(Player player, String key, boolean value) {
        get(player).m_128379_(key, value);
    }

    public static long getLong(Player player, String key) {
        return get(player).m_128454_(key);
    }

    public static void putLong(Player player, String key, long value) {
        get(player).m_128356_(key, value);
    }

    public static int getInt(Player player, String key) {
        return get(player).m_128451_(key);
    }

    public static void putInt(Player player, String key, int value) {
        get(player).m_128405_(key, value);
    }

    public static float getFloat(Player player, String key, float defaultValue) {
        CompoundTag tag = get(player);
        // The key is checked first because a missing float would otherwise read as 0.0, not the
        // default.
        return tag.m_128441_(key) ? tag.m_128457_(key) : defaultValue;
    }

    public static void putFloat(Player player, String key, float value) {
        get(player).m_128350_(key, value);
    }

    public static void remove(Player player, String key) {
        get(player).m_128473_(key);
    }
}
