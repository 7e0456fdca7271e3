// Stand-in for the game class net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal: a pet told to sit stays put.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
	private final TamableAnimal mob;

	public SitWhenOrderedToGoal(TamableAnimal mob) {
		this.mob = mob;
		this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
	}

	@Override
	public boolean m_8036_() { return mob.m_21824_() && mob.m_21827_() && mob.m_20096_(); }

	@Override
	public boolean m_8045_() { return mob.m_21827_(); }

	@Override
	public void m_8056_() { mob.m_21573_().m_26573_(); }
}
