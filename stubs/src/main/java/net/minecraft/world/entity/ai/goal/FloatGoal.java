// Stand-in for the game class net.minecraft.world.entity.ai.goal.FloatGoal: swims up in water (there is none on the flat world).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
	private final Mob mob;

	public FloatGoal(Mob mob) {
		this.mob = mob;
		this.m_7021_(EnumSet.of(Goal.Flag.JUMP));
	}

	@Override
	public boolean m_8036_() { return mob.m_20072_(); }

	@Override
	public void m_8037_() { mob.m_21569_().m_24901_(); }
}
