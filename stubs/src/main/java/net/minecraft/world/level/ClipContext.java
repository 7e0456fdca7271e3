// Stand-in for the game class net.minecraft.world.level.ClipContext: the two ends of a ray that Level.m_45547_ walks.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
	final Vec3 from;
	final Vec3 to;

	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
	}

	public static enum Block {
		COLLIDER;
	}
	public static enum Fluid {
		NONE;
	}
}
