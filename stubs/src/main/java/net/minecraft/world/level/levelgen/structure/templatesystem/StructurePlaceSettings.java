// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
	public StructurePlaceSettings() {}
	public net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings setMirror(net.minecraft.world.level.block.Mirror a0) { return null; }
	public <R> R setRotation(net.minecraft.world.level.block.Rotation a0) { return null; }
}
