// Stand-in (generated from the mod's calls) for the game class com.mojang.math.Axis.
package com.mojang.math;

public class Axis {
	public Axis() {}
	public static com.mojang.math.Axis f_252403_;
	public static com.mojang.math.Axis f_252436_;
	public static com.mojang.math.Axis f_252529_;
	public <R> R m_252977_(float a0) { return null; }
}
