// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.Direction.
package net.minecraft.core;

public enum Direction {
	UP;
	public net.minecraft.core.Direction m_122424_() { return null; }
	public int m_122431_() { return 0; }
	public net.minecraft.core.BlockPos m_122429_() { return null; }
	public <R> R m_122436_() { return null; }
	public static enum Plane {
		HORIZONTAL;
	}
}
