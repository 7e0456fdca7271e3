/*
 * Thrown dynamite for Agent Peter. It detonates on hitting an entity or a block, or once f_19797_
 * reaches FUSE_TICKS. The blast hurts players within 5 blocks with distance falloff and then
 * removes the entity. Unlike the cannon shell, it plays no separate sound on a player hit.
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class AgentPeterDynamiteEntity extends ThrowableItemProjectile {
	/**
	 * Compared with >=, so detonation happens on the first tick where f_19797_ reaches 32.
	 */
	private static final int FUSE_TICKS = 32;

	public AgentPeterDynamiteEntity(EntityType<? extends AgentPeterDynamiteEntity> type, Level level) {
		super((EntityType) type, level);
	}

	public AgentPeterDynamiteEntity(Level level, LivingEntity shooter) {
		super(SmileyExpansionContent.AGENT_PETER_DYNAMITE, shooter, level);
	}

	@Override
	protected Item m_7881_() {
		return Items.f_41996_;
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
		explode(result.m_82450_());
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		super.m_8060_(result);
		explode(result.m_82450_());
	}

	private void explode(Vec3 center) {
		if (m_9236_() instanceof ServerLevel server) {
			// The box reaches 5 blocks on every axis, matching the sphere check below.
			AABB box = new AABB(center.f_82479_ - 5, center.f_82480_ - 5, center.f_82481_ - 5, center.f_82479_ + 5,
					center.f_82480_ + 5, center.f_82481_ + 5);
			for (Player target : server.m_45976_(Player.class, box)) {
				double distance = target.m_20275_(center.f_82479_, center.f_82480_, center.f_82481_);

				if (distance > 5 * 5) {
					continue;
				}

				// Falloff is floored at 20% of the 10 base damage. At 2.5 blocks the factor is
				// 0.5, giving 5 damage. At 4.5 blocks the factor of 0.1 is raised to 0.2, giving
				// 2. The center takes the full 10.
				double factor = 1.0D - (Math.sqrt(distance) / 5.0D);
				float damage = (float) (10.0D * Math.max(0.2D, factor));
				// Passes null as the second argument rather than the owner from m_19749_(), unlike
				// the cannon projectile.
				target.m_6469_(server.m_269111_().m_269036_(this, null), damage);
			}

			server.m_8767_(ParticleTypes.f_123812_, center.f_82479_, center.f_82480_, center.f_82481_, 1, 0.0D, 0.0D,
					0.0D, 0.0D);
			server.m_8767_(ParticleTypes.f_123762_, center.f_82479_, center.f_82480_, center.f_82481_, 30, 0.4D, 0.4D,
					0.4D, 0.03D);
			server.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_, SoundEvents.f_11913_,
					SoundSource.HOSTILE, 1.4f, 0.9f);
		} else {
			return;
		}

		m_146870_();
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (m_9236_() instanceof ServerLevel server) {
			server.m_8767_(ParticleTypes.f_123762_, m_20185_(), m_20186_() + 0.05D, m_20189_(), 1, 0.02D, 0.02D, 0.02D,
					0.0D);
		}
		if (f_19797_ >= FUSE_TICKS) {
			explode(m_20182_());
		}
	}
}
