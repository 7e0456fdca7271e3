// Stand-in for the game class net.minecraft.world.level.material.FluidState: the flat world holds no fluids, so every state is empty.
package net.minecraft.world.level.material;


public class FluidState {
	public FluidState() {}
	public boolean isEmpty() { return true; }
	/** is(tag) */
	public boolean m_205070_(net.minecraft.tags.TagKey<?> tag) { return false; }
	/** isEmpty */
	public boolean m_76178_() { return true; }
}
