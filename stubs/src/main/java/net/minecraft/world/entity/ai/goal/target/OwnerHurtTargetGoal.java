// Stand-in for the game class net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal: a pet targets what its owner last hit.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtTargetGoal extends TargetGoal {
	private final TamableAnimal tameAnimal;
	private LivingEntity ownerLastHurt;

	public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
		super(tameAnimal, false);
		this.tameAnimal = tameAnimal;
	}

	@Override
	public boolean m_8036_() {
		if (!tameAnimal.m_21824_() || tameAnimal.m_21827_())
			return false;
		LivingEntity owner = tameAnimal.m_269323_();
		if (owner == null)
			return false;
		ownerLastHurt = owner.m_21214_();
		// The game also checks the owner's attack timestamp and whether the pet wants to attack;
		// this compares only with the last target.
		return ownerLastHurt != null && ownerLastHurt != f_26137_ && tameAnimal.m_6779_(ownerLastHurt);
	}

	@Override
	public void m_8056_() {
		f_26135_.m_6710_(ownerLastHurt);
		f_26137_ = ownerLastHurt;
	}
}
