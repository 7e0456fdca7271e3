/*
 * Declares a static level-tick handler with an empty body; the private constructor prevents
 * instances.
 */
package net.mcreator.smiley.init;

import net.minecraftforge.event.TickEvent;

public final class ArachnoseekerWorldEvents {
    private ArachnoseekerWorldEvents() {
    }

    public static void onLevelTick(TickEvent.LevelTickEvent event) {
    }
}
