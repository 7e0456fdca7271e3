// Stand-in (generated from the mod's calls) for the game class net.minecraft.util.Mth.
package net.minecraft.util;

public class Mth {
	public Mth() {}
	public static double atan2(double a0, double a1) { return 0; }
	public static double m_14008_(double a0, double a1, double a2) { return 0; }
	public static float m_14031_(float a0) { return 0; }
	public static float m_14089_(float a0) { return 0; }
	public static int m_14107_(double a0) { return 0; }
	public static double m_14136_(double a0, double a1) { return 0; }
	public static double m_14139_(double a0, double a1, double a2) { return 0; }
	public static double m_14139_(float a0, java.lang.Object a1, java.lang.Object a2) { return 0; }
	public static int m_14143_(float a0) { return 0; }
	public static float m_14169_(float a0, float a1, float a2) { return 0; }
	public static double m_216263_(net.minecraft.util.RandomSource a0, double a1, double a2) { return 0; }
	public static double m_14008_(float a0, double a1, double a2) { return 0; }
	public static float m_14036_(float a0, float a1, float a2) { return 0; }
	public static int m_14045_(int a0, int a1, int a2) { return 0; }
	public static double m_14139_(float a0, java.lang.Object a1, double a2) { return 0; }
	public static float m_14177_(float a0) { return 0; }
	public static float m_14179_(float a0, float a1, float a2) { return 0; }
	public static float m_14189_(float a0, java.lang.Object a1, java.lang.Object a2) { return 0; }
}
