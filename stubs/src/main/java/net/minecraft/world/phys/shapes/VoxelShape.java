// Stand-in for the game class net.minecraft.world.phys.shapes.VoxelShape: a block's shape, one box or empty.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
	private final AABB box;

	/** A shape of one box; null gives the empty shape. */
	public VoxelShape(AABB box) { this.box = box; }

	public boolean m_83281_() { return box == null; }
	public boolean isEmpty() { return m_83281_(); }
}
