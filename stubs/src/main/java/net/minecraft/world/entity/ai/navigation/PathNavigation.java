// Stand-in for the game class net.minecraft.world.entity.ai.navigation.PathNavigation: walks a mob straight toward a place or an entity, a plain step each tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	/** mob, level */
	protected final Mob f_26494_;
	protected final Level f_26495_;
	private Vec3 target;
	private Entity targetEntity;
	private double speedModifier;

	public PathNavigation(Mob mob, Level level) {
		this.f_26494_ = mob;
		this.f_26495_ = level;
	}

	/** moveTo(x, y, z, speed) */
	public boolean m_26519_(double x, double y, double z, double speed) {
		this.target = new Vec3(x, y, z);
		this.targetEntity = null;
		this.speedModifier = speed;
		return true;
	}

	/** moveTo(entity, speed) */
	public boolean m_5624_(Entity entity, double speed) {
		if (entity == null)
			return false;
		this.target = entity.m_20182_();
		this.targetEntity = entity;
		this.speedModifier = speed;
		return true;
	}

	/** stop */
	public void m_26573_() {
		this.target = null;
		this.targetEntity = null;
	}

	public void stop() { m_26573_(); }

	/** isDone */
	public boolean m_26571_() { return target == null; }

	/** Whether the step may go up and down (fliers). */
	protected boolean canFly() { return false; }

	/** tick: one step toward the target, at the mob's movement speed times the asked speed */
	public void m_7638_() {
		if (target == null)
			return;
		if (targetEntity != null) {
			if (!targetEntity.m_6084_()) {
				m_26573_();
				return;
			}
			target = targetEntity.m_20182_();
		}
		Vec3 pos = f_26494_.m_20182_();
		double dx = target.x - pos.x, dy = canFly() ? target.y - pos.y : 0, dz = target.z - pos.z;
		double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
		double reach = targetEntity != null ? Math.max(1.0, (f_26494_.m_20205_() + targetEntity.m_20205_()) / 2.0) : 0.5;
		if (dist <= reach) {
			m_26573_();
			return;
		}
		AttributeInstance speedAttr = f_26494_.m_21051_(canFly() && f_26494_.m_21051_(Attributes.f_22280_) != null ? Attributes.f_22280_ : Attributes.f_22279_);
		double step = Math.min(dist - reach * 0.5, (speedAttr != null ? speedAttr.m_22135_() : 0.25) * speedModifier);
		Vec3 motion = f_26494_.m_20184_();
		f_26494_.m_20334_(dx / dist * step, canFly() ? dy / dist * step : motion.y, dz / dist * step);
		float yRot = (float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
		f_26494_.m_146922_(yRot);
		f_26494_.m_5618_(yRot);
	}
}
