// Stand-in for the game class net.minecraft.world.entity.projectile.ThrowableProjectile: flies by its motion, falls by its gravity, and hits what it meets.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
		super(type, level);
	}

	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
		this(type, level);
		m_6034_(x, y, z);
	}

	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
		this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
		m_5602_(shooter);
	}

	/** getGravity */
	protected float m_7139_() { return 0.03F; }

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (isRemoved())
			return;
		Vec3 from = m_20182_();
		Vec3 motion = m_20184_();
		Vec3 to = from.m_82549_(motion);
		if (m_9236_() != null && !m_9236_().f_46443_) {
			AABB swept = m_20191_().m_82369_(motion).m_82400_(1.0D);
			Entity hit = null;
			double best = Double.MAX_VALUE;
			for (Entity e : m_9236_().m_6249_(this, swept, this::m_5603_)) {
				if (e.m_20191_().m_82400_(0.3D).m_82371_(from, to).isEmpty())
					continue;
				double d = from.m_82557_(e.m_20182_());
				if (d < best) {
					best = d;
					hit = e;
				}
			}
			if (hit != null) {
				m_6532_(new EntityHitResult(hit));
			} else {
				// Only the block at the step's end is tested, not the whole path as the game's ray
				// clip does, and the hit face is always UP.
				BlockPos pos = BlockPos.m_274446_(to);
				BlockState state = m_9236_().m_8055_(pos);
				if (state != null && !state.m_60795_())
					m_6532_(new BlockHitResult(to, Direction.UP, pos, false));
			}
		}
		if (isRemoved())
			return;
		m_6034_(to.x, to.y, to.z);
		// Drag stays 0.99 in water, where the game uses 0.8.
		m_20334_(motion.x * 0.99D, motion.y * 0.99D - (m_20068_() ? 0 : m_7139_()), motion.z * 0.99D);
	}
}
