// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplate {
	public StructureTemplate() {}
	public net.minecraft.core.Vec3i getSize() { return null; }
	public boolean placeInWorld(net.minecraft.server.level.ServerLevel a0, net.minecraft.core.BlockPos a1, net.minecraft.core.BlockPos a2, net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings a3, net.minecraft.util.RandomSource a4, int a5) { return false; }
}
