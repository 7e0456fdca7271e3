// Stand-in for the game class net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal: targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
	private final Class<?>[] toIgnoreDamage;
	private LivingEntity handled;

	public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
		super(mob, true);
		this.toIgnoreDamage = toIgnoreDamage;
	}

	@Override
	public boolean m_8036_() {
		LivingEntity attacker = f_26135_.m_21188_();
		// The game acts again on each new hit through the hurt timestamp; here the same attacker
		// is never retaken.
		if (attacker == null || attacker == handled || !f_26135_.m_6779_(attacker))
			return false;
		for (Class<?> c : toIgnoreDamage)
			if (c.isInstance(attacker))
				return false;
		return true;
	}

	@Override
	public void m_8056_() {
		handled = f_26135_.m_21188_();
		f_26135_.m_6710_(handled);
		f_26137_ = handled;
	}
}
