// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.phys.AABB.
package net.minecraft.world.phys;

public class AABB {
	public AABB() {}
	public double f_82288_;
	public double f_82289_;
	public double f_82290_;
	public double f_82291_;
	public double f_82292_;
	public double f_82293_;
	public net.minecraft.world.phys.AABB m_82363_(double a0, double a1, double a2) { return null; }
	public boolean m_82381_(net.minecraft.world.phys.AABB a0) { return false; }
	public net.minecraft.world.phys.AABB m_82369_(net.minecraft.world.phys.Vec3 a0) { return null; }
	public java.util.Optional m_82371_(net.minecraft.world.phys.Vec3 a0, net.minecraft.world.phys.Vec3 a1) { return null; }
	public net.minecraft.world.phys.AABB m_82377_(double a0, double a1, double a2) { return null; }
	public net.minecraft.world.phys.AABB m_82400_(double a0) { return null; }
}
