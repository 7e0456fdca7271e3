// Stand-in for the game class StructureTemplate: a saved structure of blocks. No template data comes with the mod's
// sources (the manager finds none), so a template here is empty: size zero, and placing it sets no block.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class StructureTemplate {
	public Vec3i getSize() { return new Vec3i(0, 0, 0); }
	public boolean placeInWorld(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) { return false; }
}
