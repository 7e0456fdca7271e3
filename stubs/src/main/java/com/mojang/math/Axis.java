// Stand-in for the game class com.mojang.math.Axis: the three axes, turning an angle in degrees into a rotation (joml).
package com.mojang.math;

import org.joml.Quaternionf;

public final class Axis {
	/** XP */
	public static final Axis f_252529_ = new Axis(1.0F, 0.0F, 0.0F);
	/** YP */
	public static final Axis f_252436_ = new Axis(0.0F, 1.0F, 0.0F);
	/** ZP */
	public static final Axis f_252403_ = new Axis(0.0F, 0.0F, 1.0F);

	private final float x;
	private final float y;
	private final float z;

	private Axis(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** rotationDegrees */
	public Quaternionf m_252977_(float degrees) {
		return new Quaternionf().rotationAxis((float) Math.toRadians(degrees), x, y, z);
	}
}
