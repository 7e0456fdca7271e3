// Stand-in for the game class net.minecraft.world.phys.Vec3: an immutable double vector with its arithmetic.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

/**
 * Immutable vector; each SRG-named field mirrors x, y or z, and the SRG and plain method names
 * give the same results.
 */
public class Vec3 {
	public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
	public static final Vec3 ZERO = f_82478_;
	public final double f_82479_;
	public final double f_82480_;
	public final double f_82481_;
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.f_82479_ = this.x = x;
		this.f_82480_ = this.y = y;
		this.f_82481_ = this.z = z;
	}

	public static Vec3 m_82512_(Vec3i p) { return new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5); }
	public static Vec3 m_82528_(Vec3i p) { return new Vec3(p.getX(), p.getY(), p.getZ()); }

	/** The unit vector for a pitch and a yaw in degrees. */
	public static Vec3 m_82498_(float pitch, float yaw) {
		double f = Math.cos(-yaw * (Math.PI / 180) - Math.PI), g = Math.sin(-yaw * (Math.PI / 180) - Math.PI);
		double h = -Math.cos(-pitch * (Math.PI / 180)), i = Math.sin(-pitch * (Math.PI / 180));
		return new Vec3(g * h, i, f * h);
	}
	public static Vec3 directionFromRotation(float pitch, float yaw) { return m_82498_(pitch, yaw); }

	public Vec3 m_82520_(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
	public Vec3 add(double dx, double dy, double dz) { return m_82520_(dx, dy, dz); }
	public Vec3 m_82549_(Vec3 o) { return m_82520_(o.x, o.y, o.z); }
	public Vec3 add(Vec3 o) { return m_82549_(o); }
	public Vec3 m_82492_(double dx, double dy, double dz) { return m_82520_(-dx, -dy, -dz); }
	public Vec3 m_82546_(Vec3 o) { return m_82492_(o.x, o.y, o.z); }
	public Vec3 subtract(Vec3 o) { return m_82546_(o); }
	public Vec3 m_82490_(double f) { return new Vec3(x * f, y * f, z * f); }
	public Vec3 scale(double f) { return m_82490_(f); }
	public Vec3 m_82542_(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
	public Vec3 multiply(double fx, double fy, double fz) { return m_82542_(fx, fy, fz); }
	public double m_82526_(Vec3 o) { return x * o.x + y * o.y + z * o.z; }
	public double m_82553_() { return Math.sqrt(m_82556_()); }
	public double length() { return m_82553_(); }
	public double m_82556_() { return x * x + y * y + z * z; }
	public double lengthSqr() { return m_82556_(); }
	public double m_165925_() { return x * x + z * z; }
	public double m_82557_(Vec3 o) { double dx = o.x - x, dy = o.y - y, dz = o.z - z; return dx * dx + dy * dy + dz * dz; }
	public double m_82554_(Vec3 o) { return Math.sqrt(m_82557_(o)); }
	public double distanceTo(Vec3 o) { return m_82554_(o); }
	public Vec3 m_82541_() {
		double len = m_82553_();
		return len < 1.0E-4 ? f_82478_ : new Vec3(x / len, y / len, z / len);
	}
	public Vec3 normalize() { return m_82541_(); }
	public Vec3 m_165921_(Vec3 to, double t) { return new Vec3(x + (to.x - x) * t, y + (to.y - y) * t, z + (to.z - z) * t); }

	/**
	 * Compares with ==, so a NaN component never equals itself and 0.0 equals -0.0, whereas the
	 * game's Vec3 compares with Double.compare.
	 */
	@Override
	public boolean equals(Object o) { return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z; }

	@Override
	public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }

	@Override
	public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
