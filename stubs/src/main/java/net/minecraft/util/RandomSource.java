// Stand-in (generated from the mod's calls) for the game class net.minecraft.util.RandomSource.
package net.minecraft.util;

public class RandomSource {
	public RandomSource() {}
	public static net.minecraft.util.RandomSource create() { return null; }
	public float m_188501_() { return 0; }
	public static net.minecraft.util.RandomSource m_216327_() { return null; }
	public <R> R m_188499_() { return null; }
	public double m_188500_() { return 0; }
	public int m_188503_(int a0) { return 0; }
	public static net.minecraft.util.RandomSource m_216335_(long a0) { return null; }
	public <R> R nextBoolean() { return null; }
	public java.lang.Object nextInt(int a0) { return null; }
}
