// Stand-in for the game class net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal: targets the nearest entity of a kind within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	protected final Class<T> f_26048_;
	protected final int f_26049_;
	protected LivingEntity f_26050_;
	private final Predicate<LivingEntity> selector;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
		this(mob, targetType, 10, mustSee, false, null);
	}

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
		this(mob, targetType, 10, mustSee, mustReach, null);
	}

	/**
	 * The mustReach argument is dropped here; in the game it makes the goal skip targets no path
	 * can reach.
	 */
	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
		super(mob, mustSee);
		this.f_26048_ = targetType;
		this.f_26049_ = randomInterval;
		this.selector = selector;
		this.m_7021_(java.util.EnumSet.of(Flag.TARGET));
	}

	@Override
	public boolean m_8036_() {
		if (f_26049_ > 0 && f_26135_.m_217043_().m_188503_(f_26049_) != 0)
			return false;
		double range = m_7623_();
		f_26050_ = f_26135_.m_9236_().m_45976_(f_26048_, f_26135_.m_20191_().m_82377_(range, 4.0D, range)).stream()
				.filter(e -> e != f_26135_ && e.m_6084_() && f_26135_.m_6779_(e))
				.filter(e -> selector == null || selector.test(e))
				.filter(e -> !f_26136_ || f_26135_.m_142582_(e))
				.min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
		return f_26050_ != null;
	}

	@Override
	public void m_8056_() {
		f_26135_.m_6710_(f_26050_);
		f_26137_ = f_26050_;
	}
}
