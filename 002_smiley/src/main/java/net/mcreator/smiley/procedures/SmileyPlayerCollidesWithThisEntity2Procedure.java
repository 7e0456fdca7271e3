/*
 * Class with no instances; its static execute ignores the passed entity and returns.
 */
package net.mcreator.smiley.procedures;

import net.minecraft.world.entity.Entity;

public final class SmileyPlayerCollidesWithThisEntity2Procedure {
	private SmileyPlayerCollidesWithThisEntity2Procedure() {
	}

	public static void execute(Entity entity) {
	}
}
