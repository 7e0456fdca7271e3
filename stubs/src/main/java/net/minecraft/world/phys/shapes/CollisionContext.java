// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.phys.shapes.CollisionContext.
package net.minecraft.world.phys.shapes;

public class CollisionContext {
	public CollisionContext() {}
}
