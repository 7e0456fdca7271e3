// Stand-in for the game class net.minecraft.world.phys.AABB: an axis-aligned box with grow, move and overlap tests.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;

/**
 * Box built from two corners given in any order: the constructor takes the smaller and the larger
 * value on each axis, and the SRG-named fields hold the same values as minX to maxZ.
 */
public class AABB {
	public final double f_82288_;
	public final double f_82289_;
	public final double f_82290_;
	public final double f_82291_;
	public final double f_82292_;
	public final double f_82293_;
	public final double minX, minY, minZ, maxX, maxY, maxZ;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		this.f_82288_ = this.minX = Math.min(x1, x2);
		this.f_82289_ = this.minY = Math.min(y1, y2);
		this.f_82290_ = this.minZ = Math.min(z1, z2);
		this.f_82291_ = this.maxX = Math.max(x1, x2);
		this.f_82292_ = this.maxY = Math.max(y1, y2);
		this.f_82293_ = this.maxZ = Math.max(z1, z2);
	}

	public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }
	public AABB(BlockPos a, BlockPos b) { this(a.getX(), a.getY(), a.getZ(), b.getX(), b.getY(), b.getZ()); }
	public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }

	/** A box of the given size centred on a point. */
	public static AABB m_165882_(Vec3 c, double dx, double dy, double dz) {
		return new AABB(c.x - dx / 2, c.y - dy / 2, c.z - dz / 2, c.x + dx / 2, c.y + dy / 2, c.z + dz / 2);
	}

	public AABB m_82377_(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
	public AABB inflate(double x, double y, double z) { return m_82377_(x, y, z); }
	public AABB m_82400_(double r) { return m_82377_(r, r, r); }
	public AABB inflate(double r) { return m_82400_(r); }

	/** The box stretched in the direction of the vector. */
	public AABB m_82363_(double x, double y, double z) {
		return new AABB(x < 0 ? minX + x : minX, y < 0 ? minY + y : minY, z < 0 ? minZ + z : minZ,
				x > 0 ? maxX + x : maxX, y > 0 ? maxY + y : maxY, z > 0 ? maxZ + z : maxZ);
	}
	public AABB m_82369_(Vec3 v) { return m_82363_(v.x, v.y, v.z); }

	public boolean m_82381_(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
	public boolean m_82393_(double x, double y, double z) { return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ; }
	public boolean m_82390_(Vec3 v) { return m_82393_(v.x, v.y, v.z); }
	public boolean contains(Vec3 v) { return m_82390_(v); }

	/** Where the segment from a to b first enters the box, if it does. */
	public Optional<Vec3> m_82371_(Vec3 a, Vec3 b) {
		double tMin = 0, tMax = 1;
		double[] o = {a.x, a.y, a.z}, d = {b.x - a.x, b.y - a.y, b.z - a.z};
		double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1.0E-9) {
				if (o[i] < lo[i] || o[i] > hi[i]) return Optional.empty();
			} else {
				double t1 = (lo[i] - o[i]) / d[i], t2 = (hi[i] - o[i]) / d[i];
				tMin = Math.max(tMin, Math.min(t1, t2));
				tMax = Math.min(tMax, Math.max(t1, t2));
				if (tMin > tMax) return Optional.empty();
			}
		}
		// A segment that starts inside the box returns its start point here, because tMin stays 0,
		// whereas the game's AABB.clip tests only entered faces and returns empty.
		return Optional.of(a.m_165921_(b, tMin));
	}

	@Override
	public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
