// Stand-in for the game class net.minecraft.world.entity.ai.goal.LookAtPlayerGoal: looks at the nearest entity of a kind within range.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
	protected final Mob f_25512_;
	protected LivingEntity f_25513_;
	protected final float f_25514_;
	protected final Class<? extends LivingEntity> f_25517_;
	private int lookTime;

	public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
		this.f_25512_ = mob;
		this.f_25517_ = lookAtType;
		this.f_25514_ = lookDistance;
		this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		if (f_25512_.m_217043_().m_188501_() >= 0.02F)
			return false;
		// The game's goal looks at the mob's current target when it has one; this picks only the
		// nearest living entity of the type.
		f_25513_ = f_25512_.m_9236_().m_45976_(f_25517_, f_25512_.m_20191_().m_82377_(f_25514_, 3.0D, f_25514_)).stream()
				.filter(e -> e != f_25512_ && e.m_6084_())
				.min(Comparator.comparingDouble(f_25512_::m_20280_)).orElse(null);
		return f_25513_ != null;
	}

	@Override
	public boolean m_8045_() {
		return f_25513_.m_6084_() && f_25512_.m_20280_(f_25513_) <= f_25514_ * f_25514_ && lookTime > 0;
	}

	@Override
	public void m_8056_() { lookTime = 40 + f_25512_.m_217043_().m_188503_(40); }

	@Override
	public void m_8041_() { f_25513_ = null; }

	@Override
	public void m_8037_() {
		f_25512_.m_21563_().m_24960_(f_25513_, 10F, 40F);
		--lookTime;
	}
}
