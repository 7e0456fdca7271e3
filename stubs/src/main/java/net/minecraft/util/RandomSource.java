// Stand-in for the game interface net.minecraft.util.RandomSource: a seeded java.util.Random behind the game's names.
package net.minecraft.util;

import java.util.Random;

/**
 * A class around one java.util.Random, unlike the game's interface with several generators; each
 * readable name calls its m_ counterpart.
 */
public class RandomSource {
	private final Random random;

	protected RandomSource(long seed) { this.random = new Random(seed); }

	public static RandomSource create() { return new RandomSource(new Random().nextLong()); }
	public static RandomSource m_216327_() { return create(); }
	public static RandomSource m_216335_(long seed) { return new RandomSource(seed); }
	public static RandomSource create(long seed) { return m_216335_(seed); }

	public int m_188503_(int bound) { return random.nextInt(bound); }
	public int nextInt(int bound) { return m_188503_(bound); }
	public boolean m_188499_() { return random.nextBoolean(); }
	public boolean nextBoolean() { return m_188499_(); }
	public float m_188501_() { return random.nextFloat(); }
	public float nextFloat() { return m_188501_(); }
	public double m_188500_() { return random.nextDouble(); }
	public double nextDouble() { return m_188500_(); }
	public double m_188583_() { return random.nextGaussian(); }
	public long m_188505_() { return random.nextLong(); }
}
