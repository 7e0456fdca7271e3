// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.phys.shapes.VoxelShape.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
	public VoxelShape() {}
	public <R> R m_83281_() { return null; }
}
