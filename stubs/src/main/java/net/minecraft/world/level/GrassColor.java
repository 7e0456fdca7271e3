// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.GrassColor.
package net.minecraft.world.level;

public class GrassColor {
	public GrassColor() {}
	public static void m_46418_(int[] a0) { }
}
