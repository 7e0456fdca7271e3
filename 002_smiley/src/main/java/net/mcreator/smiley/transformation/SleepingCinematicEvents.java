/*
 * Offers one static entry point taking an entity; its body is empty, so calls have no effect.
 */
package net.mcreator.smiley.transformation;

import net.minecraft.world.entity.Entity;

public final class SleepingCinematicEvents {
	private SleepingCinematicEvents() {
	}

	public static void startFromClose2(Entity entity) {
	}
}
