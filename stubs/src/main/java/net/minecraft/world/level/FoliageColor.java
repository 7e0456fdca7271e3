// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.FoliageColor.
package net.minecraft.world.level;

public class FoliageColor {
	public FoliageColor() {}
	public static void m_46110_(int[] a0) { }
}
