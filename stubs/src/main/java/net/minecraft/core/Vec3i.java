// Stand-in for the game class net.minecraft.core.Vec3i: an immutable integer position with distance checks.
package net.minecraft.core;

/**
 * toString gives [x, y, z], while the game prints the class name with x=, y=, z= pairs.
 */
public class Vec3i implements Comparable<Vec3i> {
	protected final int x;
	protected final int y;
	protected final int z;

	public Vec3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public int m_123341_() { return x; }
	public int m_123342_() { return y; }
	public int m_123343_() { return z; }

	public double m_123331_(Vec3i o) {
		double dx = x - o.x, dy = y - o.y, dz = z - o.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean m_123314_(Vec3i o, double distance) { return m_123331_(o) < distance * distance; }
	public boolean closerThan(Vec3i o, double distance) { return m_123314_(o, distance); }

	@Override
	public boolean equals(Object o) {
		return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
	}

	@Override
	public int hashCode() { return (y + z * 31) * 31 + x; }

	@Override
	public int compareTo(Vec3i o) {
		if (y != o.y) return Integer.compare(y, o.y);
		if (z != o.z) return Integer.compare(z, o.z);
		return Integer.compare(x, o.x);
	}

	@Override
	public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
