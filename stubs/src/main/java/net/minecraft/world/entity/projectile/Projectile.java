// Stand-in for the game class net.minecraft.world.entity.projectile.Projectile: an entity with an owner that is shot.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	private Entity owner;
	private UUID ownerUUID;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	/** setOwner, getOwner */
	public void m_5602_(Entity owner) {
		this.owner = owner;
		this.ownerUUID = owner != null ? owner.m_20148_() : null;
	}

	public Entity m_19749_() { return owner; }

	/** shoot: sets the motion along the direction, at the velocity, spread a little by the inaccuracy */
	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		Vec3 dir = new Vec3(x, y, z).m_82541_();
		double spread = 0.0075D * inaccuracy;
		dir = dir.m_82520_(f_19796_.m_188583_() * spread, f_19796_.m_188583_() * spread, f_19796_.m_188583_() * spread).m_82490_(velocity);
		m_20256_(dir);
		double h = Math.sqrt(dir.x * dir.x + dir.z * dir.z);
		m_146922_((float) (Math.atan2(dir.x, dir.z) * (180F / Math.PI)));
		m_146926_((float) (Math.atan2(dir.y, h) * (180F / Math.PI)));
		f_19859_ = m_146908_();
		f_19860_ = m_146909_();
	}

	/** onHit: hands the hit to the entity or block handler */
	protected void m_6532_(HitResult result) {
		if (result.m_6662_() == HitResult.Type.ENTITY)
			m_5790_((EntityHitResult) result);
		else if (result.m_6662_() == HitResult.Type.BLOCK)
			m_8060_((BlockHitResult) result);
	}

	/** onHitEntity, onHitBlock */
	protected void m_5790_(EntityHitResult result) {}
	protected void m_8060_(BlockHitResult result) {}

	/** canHitEntity: not its owner, nor a spectator */
	protected boolean m_5603_(Entity target) {
		return !target.m_5833_() && target.m_6084_() && target != owner;
	}
}
