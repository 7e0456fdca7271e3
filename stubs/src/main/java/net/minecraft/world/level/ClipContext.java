// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.ClipContext.
package net.minecraft.world.level;

public class ClipContext {
	public ClipContext() {}
	public static enum Block {
		COLLIDER;
	}
	public static enum Fluid {
		NONE;
	}
}
