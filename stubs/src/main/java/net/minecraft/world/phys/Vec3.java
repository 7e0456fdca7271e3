// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.phys.Vec3.
package net.minecraft.world.phys;

public class Vec3 {
	public Vec3() {}
	public static net.minecraft.world.phys.Vec3 f_82478_;
	public double f_82479_;
	public double f_82480_;
	public double f_82481_;
	public double x;
	public double y;
	public double z;
	public net.minecraft.world.phys.Vec3 add(net.minecraft.world.phys.Vec3 a0) { return null; }
	public static net.minecraft.world.phys.Vec3 directionFromRotation(float a0, float a1) { return null; }
	public double lengthSqr() { return 0; }
	public double m_165925_() { return 0; }
	public static net.minecraft.world.phys.Vec3 m_82498_(float a0, float a1) { return null; }
	public net.minecraft.world.phys.Vec3 m_82546_(net.minecraft.world.phys.Vec3 a0) { return null; }
	public double m_82553_() { return 0; }
	public double m_82554_(net.minecraft.world.phys.Vec3 a0) { return 0; }
	public double m_82556_() { return 0; }
	public net.minecraft.world.phys.Vec3 normalize() { return null; }
	public net.minecraft.world.phys.Vec3 scale(double a0) { return null; }
	public net.minecraft.world.phys.Vec3 m_165921_(net.minecraft.world.phys.Vec3 a0, double a1) { return null; }
	public net.minecraft.world.phys.Vec3 m_82490_(double a0) { return null; }
	public static net.minecraft.world.phys.Vec3 m_82512_(net.minecraft.core.BlockPos a0) { return null; }
	public net.minecraft.world.phys.Vec3 m_82520_(double a0, double a1, double a2) { return null; }
	public double m_82526_(net.minecraft.world.phys.Vec3 a0) { return 0; }
	public static <R> R m_82528_(java.lang.Object a0) { return null; }
	public net.minecraft.world.phys.Vec3 m_82541_() { return null; }
	public net.minecraft.world.phys.Vec3 m_82542_(double a0, double a1, double a2) { return null; }
	public net.minecraft.world.phys.Vec3 m_82549_(net.minecraft.world.phys.Vec3 a0) { return null; }
	public double m_82557_(net.minecraft.world.phys.Vec3 a0) { return 0; }
	public net.minecraft.world.phys.Vec3 m_90583_() { return null; }
}
