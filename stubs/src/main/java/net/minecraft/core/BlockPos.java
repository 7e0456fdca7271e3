// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.BlockPos.
package net.minecraft.core;

public class BlockPos {
	public BlockPos() {}
	public static net.minecraft.core.BlockPos f_121853_;
	public net.minecraft.core.BlockPos above(int a0) { return null; }
	public static java.lang.Iterable<net.minecraft.core.BlockPos> betweenClosed(net.minecraft.core.BlockPos a0, net.minecraft.core.BlockPos a1) { return null; }
	public int getX() { return 0; }
	public int getY() { return 0; }
	public int getZ() { return 0; }
	public long m_121878_() { return 0; }
	public static java.lang.Iterable<net.minecraft.core.BlockPos> m_121925_(net.minecraft.core.BlockPos a0, int a1, int a2, int a3) { return null; }
	public net.minecraft.core.BlockPos m_121945_(net.minecraft.core.Direction a0) { return null; }
	public net.minecraft.core.BlockPos m_122012_() { return null; }
	public net.minecraft.core.BlockPos m_122019_() { return null; }
	public net.minecraft.core.BlockPos m_122024_() { return null; }
	public net.minecraft.core.BlockPos m_122029_() { return null; }
	public net.minecraft.core.Direction m_122424_() { return null; }
	public double m_123331_(net.minecraft.core.Vec3i a0) { return 0; }
	public double m_123331_(net.minecraft.core.BlockPos a0) { return 0; }
	public int m_123341_() { return 0; }
	public int m_123342_() { return 0; }
	public int m_123343_() { return 0; }
	public boolean m_203195_(net.minecraft.world.phys.Vec3 a0, double a1) { return false; }
	public static net.minecraft.core.BlockPos m_274561_(double a0, double a1, double a2) { return null; }
	public static net.minecraft.core.BlockPos m_274561_(java.lang.Object a0, double a1, java.lang.Object a2) { return null; }
	public static net.minecraft.core.BlockPos m_274561_(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) { return null; }
	public net.minecraft.core.BlockPos m_7949_() { return null; }
	public net.minecraft.core.BlockPos offset(int a0, int a1, int a2) { return null; }
	public net.minecraft.core.BlockPos above() { return null; }
	public net.minecraft.core.BlockPos below() { return null; }
	public static net.minecraft.core.BlockPos containing(net.minecraft.world.phys.Vec3 a0) { return null; }
	public static <R> R m_121976_(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4, java.lang.Object a5) { return null; }
	public <R> R m_123314_(net.minecraft.core.BlockPos a0, double a1) { return null; }
	public static net.minecraft.core.BlockPos m_274446_(net.minecraft.world.phys.Vec3 a0) { return null; }
	public static net.minecraft.core.BlockPos m_274561_(double a0, java.lang.Object a1, double a2) { return null; }
	public net.minecraft.core.BlockPos m_5484_(net.minecraft.core.Direction a0, int a1) { return null; }
	public net.minecraft.core.BlockPos m_6630_(int a0) { return null; }
	public net.minecraft.core.BlockPos m_7494_() { return null; }
	public net.minecraft.core.BlockPos m_7495_() { return null; }
	public net.minecraft.core.BlockPos m_7918_(int a0, int a1, int a2) { return null; }
}
