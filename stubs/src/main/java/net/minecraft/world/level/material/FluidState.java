// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.material.FluidState.
package net.minecraft.world.level.material;

public class FluidState {
	public FluidState() {}
	public <R> R isEmpty() { return null; }
	public <R> R m_205070_(java.lang.Object a0) { return null; }
	public <R> R m_76178_() { return null; }
}
