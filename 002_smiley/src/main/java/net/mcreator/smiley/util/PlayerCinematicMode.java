package net.mcreator.smiley.util;

/**
 * Which cinematic a player is locked in. Sent by ordinal, so the order is part of the packet format.
 */
public enum PlayerCinematicMode {
    NONE,
    TRAGIC_ENDING,
    WORLD_WAKEUP
}
