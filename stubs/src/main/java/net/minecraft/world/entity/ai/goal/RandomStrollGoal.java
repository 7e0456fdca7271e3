// Stand-in for the game class net.minecraft.world.entity.ai.goal.RandomStrollGoal: now and then walks to a random spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
	protected final PathfinderMob f_25725_;
	protected final double f_25729_;
	protected int f_25730_;

	public RandomStrollGoal(PathfinderMob mob, double speedModifier) { this(mob, speedModifier, 120); }

	public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
		this.f_25725_ = mob;
		this.f_25729_ = speedModifier;
		this.f_25730_ = interval;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	@Override
	public boolean m_8036_() {
		return f_25725_.m_5448_() == null && f_25725_.m_217043_().m_188503_(f_25730_) == 0;
	}

	@Override
	public boolean m_8045_() { return !f_25725_.m_21573_().m_26571_(); }

	@Override
	public void m_8056_() {
		// The game picks a spot through its random-position search; this takes any x and z within
		// 10 blocks at the mob's own height, unchecked.
		double x = f_25725_.m_20185_() + (f_25725_.m_217043_().m_188503_(21) - 10);
		double z = f_25725_.m_20189_() + (f_25725_.m_217043_().m_188503_(21) - 10);
		f_25725_.m_21573_().m_26519_(x, f_25725_.m_20186_(), z, f_25729_);
	}

	@Override
	public void m_8041_() { f_25725_.m_21573_().m_26573_(); }
}
