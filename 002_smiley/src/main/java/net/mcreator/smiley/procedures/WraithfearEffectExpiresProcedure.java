package net.mcreator.smiley.procedures;

import net.minecraft.world.level.LevelAccessor;

public class WraithfearEffectExpiresProcedure {
	/**
	 * Called when the wraith fear effect ends on an entity. The body is empty, so calling execute
	 * has no effect.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
	}
}
