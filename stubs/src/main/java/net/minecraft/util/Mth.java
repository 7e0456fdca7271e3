// Stand-in for the game class net.minecraft.util.Mth: the maths helpers the mod calls (clamp, floor, lerp, trig).
package net.minecraft.util;

/**
 * Maths helpers over java.lang.Math; each readable name calls its m_ counterpart.
 */
public class Mth {
	private Mth() {}
	public static double m_14008_(double v, double lo, double hi) { return v < lo ? lo : Math.min(v, hi); }
	public static float m_14036_(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); }
	public static int m_14045_(int v, int lo, int hi) { return Math.min(Math.max(v, lo), hi); }
	public static float clamp(float v, float lo, float hi) { return m_14036_(v, lo, hi); }
	public static double clamp(double v, double lo, double hi) { return m_14008_(v, lo, hi); }
	public static int clamp(int v, int lo, int hi) { return m_14045_(v, lo, hi); }
	public static int m_14107_(double v) { return (int) Math.floor(v); }
	public static int m_14143_(float v) { return (int) Math.floor(v); }
	/**
	 * Uses exact Math.sin and Math.cos, unlike the game, which reads both from a precomputed
	 * table.
	 */
	public static float m_14031_(float v) { return (float) Math.sin(v); }
	public static float m_14089_(float v) { return (float) Math.cos(v); }
	/**
	 * Uses Math.atan2, unlike the game's own table-based approximation.
	 */
	public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
	public static double atan2(double y, double x) { return Math.atan2(y, x); }
	public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
	public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
	/** Lerp with the step held within 0..1. */
	/** hsvToRgb: hue, saturation and value in 0..1 to a packed 0xRRGGBB colour. */
	public static int m_14169_(float hue, float saturation, float value) {
		float h = (hue - (float) Math.floor(hue)) * 6.0F;
		int sector = (int) h % 6;
		float f = h - (int) h;
		float p = value * (1.0F - saturation), q = value * (1.0F - f * saturation), t = value * (1.0F - (1.0F - f) * saturation);
		float[][] rgb = { { value, t, p }, { q, value, p }, { p, value, t }, { p, q, value }, { t, p, value }, { value, p, q } };
		float[] c = rgb[sector];
		return ((int) (c[0] * 255.0F) << 16) | ((int) (c[1] * 255.0F) << 8) | (int) (c[2] * 255.0F);
	}
	public static float m_14177_(float deg) {
		float d = deg % 360.0F;
		if (d >= 180.0F) d -= 360.0F;
		if (d < -180.0F) d += 360.0F;
		return d;
	}
	/** Lerp between two angles in degrees along the short way. */
	public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); }
	public static double m_216263_(RandomSource random, double lo, double hi) { return lo >= hi ? lo : lo + random.m_188500_() * (hi - lo); }
}
