// Stand-in for the game class net.minecraft.core.BlockPos: a block position with neighbours, offsets and ranges.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.Vec3;

/**
 * Every position here is a new immutable object, including those handed out while walking a box.
 */
public class BlockPos extends Vec3i {
	public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) { super(x, y, z); }
	public BlockPos(Vec3i v) { super(v.getX(), v.getY(), v.getZ()); }

	public static BlockPos m_274561_(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
	public static BlockPos containing(double x, double y, double z) { return m_274561_(x, y, z); }
	public static BlockPos m_274446_(Vec3 v) { return m_274561_(v.f_82479_, v.f_82480_, v.f_82481_); }
	public static BlockPos containing(Vec3 v) { return m_274446_(v); }

	public BlockPos m_7918_(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz); }
	public BlockPos offset(int dx, int dy, int dz) { return m_7918_(dx, dy, dz); }
	public BlockPos m_7494_() { return m_7918_(0, 1, 0); }
	public BlockPos above() { return m_7494_(); }
	public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
	public BlockPos above(int n) { return m_6630_(n); }
	public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
	public BlockPos below() { return m_7495_(); }
	public BlockPos m_122012_() { return m_121945_(Direction.NORTH); }
	public BlockPos m_122019_() { return m_121945_(Direction.SOUTH); }
	public BlockPos m_122024_() { return m_121945_(Direction.WEST); }
	public BlockPos m_122029_() { return m_121945_(Direction.EAST); }
	public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); }
	public BlockPos m_5484_(Direction d, int n) { return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n); }
	public BlockPos m_7949_() { return new BlockPos(x, y, z); }
	public long m_121878_() { return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF); }
	public boolean m_203195_(Vec3 v, double distance) {
		double dx = x + 0.5 - v.f_82479_, dy = y + 0.5 - v.f_82480_, dz = z + 0.5 - v.f_82481_;
		return dx * dx + dy * dy + dz * dz < distance * distance;
	}

	/** Every position in the box between the two corners, inclusive. */
	public static Iterable<BlockPos> m_121976_(int x1, int y1, int z1, int x2, int y2, int z2) {
		List<BlockPos> out = new ArrayList<>();
		for (int yy = Math.min(y1, y2); yy <= Math.max(y1, y2); yy++)
			for (int zz = Math.min(z1, z2); zz <= Math.max(z1, z2); zz++)
				for (int xx = Math.min(x1, x2); xx <= Math.max(x1, x2); xx++)
					out.add(new BlockPos(xx, yy, zz));
		return out;
	}
	public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) { return m_121976_(a.x, a.y, a.z, b.x, b.y, b.z); }
	public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) { return m_121940_(a, b); }

	/** Positions within the given reach of the centre, nearest (by Manhattan distance) first. */
	public static Iterable<BlockPos> m_121925_(BlockPos c, int rx, int ry, int rz) {
		List<BlockPos> out = new ArrayList<>();
		for (BlockPos p : m_121976_(c.x - rx, c.y - ry, c.z - rz, c.x + rx, c.y + ry, c.z + rz))
			out.add(p);
		out.sort(java.util.Comparator.comparingInt(p -> Math.abs(p.x - c.x) + Math.abs(p.y - c.y) + Math.abs(p.z - c.z)));
		return out;
	}
}
