/*
 * execute takes a level, coordinates and an entity, and performs no action.
 */
package net.mcreator.smiley.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class Close2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}
