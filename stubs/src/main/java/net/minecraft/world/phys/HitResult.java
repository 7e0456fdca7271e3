// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.phys.HitResult.
package net.minecraft.world.phys;

public class HitResult {
	public HitResult() {}
	public static enum Type {
		;
	}
}
