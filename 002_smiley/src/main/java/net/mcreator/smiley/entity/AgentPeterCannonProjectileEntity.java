/*
 * Throwable shell fired by Agent Peter's cannon. It explodes when it hits an entity or a block, or
 * by itself once f_19797_ passes 80. The explosion damages players within 4 blocks with distance
 * falloff, then removes the shell through m_146870_. A hit on a Player also plays an extra impact
 * sound before the explosion.
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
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

public class AgentPeterCannonProjectileEntity extends ThrowableItemProjectile {
	public AgentPeterCannonProjectileEntity(EntityType<? extends AgentPeterCannonProjectileEntity> type,
			Level level) {
		super((EntityType) type, level);
	}

	/**
	 * Uses the registered AGENT_PETER_CANNON_PROJECTILE type with the given shooter.
	 */
	public AgentPeterCannonProjectileEntity(Level level, LivingEntity shooter) {
		super(SmileyExpansionContent.AGENT_PETER_CANNON_PROJECTILE, shooter, level);
	}

	@Override
	protected Item m_7881_() {
		return Items.f_42613_;
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		// The impact sound plays at the struck player's position only on a ServerLevel and only
		// when the hit entity is a Player. Every entity hit still goes on to super and explode.
		if (!m_9236_().f_46443_ && m_9236_() instanceof ServerLevel server
				&& result.m_82443_() instanceof Player) {
			server.m_5594_(null,
					result.m_82443_().m_20183_(),
					SmileyExpansionContent.sound(
							SmileyExpansionContent.IMPACT_BULLET_ON_PLAYER_AGENT_PETER_GUN_ID),
					SoundSource.AMBIENT, 1.1F, 1f);
		}

		super.m_5790_(result);
		explode(result.m_82450_());
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		super.m_8060_(result);
		explode(result.m_82450_());
	}

	private void explode(Vec3 center) {
		if (m_9236_().f_46443_) {
			return;
		}

		if (m_9236_() instanceof ServerLevel server) {
			// Players are gathered from a cube reaching 4 blocks in each direction. The
			// squared-distance check then drops those in the corners, comparing against 16 so no
			// root is taken for rejected players.
			AABB box = new AABB(center.f_82479_ - 4, center.f_82480_ - 4, center.f_82481_ - 4, center.f_82479_ + 4,
					center.f_82480_ + 4, center.f_82481_ + 4);
			for (Player target : server.m_45976_(Player.class, box)) {
				double distance = target.m_20275_(center.f_82479_, center.f_82480_, center.f_82481_);

				if (distance > 4 * 4) {
					continue;
				}

				// Linear falloff with a floor of 20%. At 2 blocks away the factor is 1 - 2/4 =
				// 0.5, so damage is 7. At 3.5 blocks the factor of 0.125 is raised to 0.2, giving
				// 2.8. At the center the damage is the full 14.
				double factor = 1.0D - (Math.sqrt(distance) / 4.0D);
				float damage = (float) (14.0D * Math.max(0.2D, factor));
				// The attacker passed to the damage source is the owner from m_19749_() when it is
				// a LivingEntity, otherwise null.
				target.m_6469_(
						server.m_269111_().m_269299_(this, m_19749_() instanceof LivingEntity living ? living : null),
						damage);
			}

			server.m_8767_(ParticleTypes.f_123813_, center.f_82479_, center.f_82480_, center.f_82481_, 2, 0.05D, 0.05D,
					0.05D, 0.0D);
			server.m_8767_(ParticleTypes.f_123744_, center.f_82479_, center.f_82480_, center.f_82481_, 20, 0.35D, 0.35D,
					0.35D, 0.02D);
			server.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_,
					SmileyExpansionContent.sound(SmileyExpansionContent.ARM_CANNON_SHOT_FOR_BOTH_ID), SoundSource.AMBIENT, 1.5f,
					1);
		}

		m_146870_();
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (m_9236_() instanceof ServerLevel server && f_19797_ % 2 == 0) {
			server.m_8767_(ParticleTypes.f_175834_, m_20185_(), m_20186_(), m_20189_(), 1, 0.02D, 0.02D, 0.02D, 0.0D);
		}
		// Fallback detonation: once f_19797_ exceeds 4 * 20 = 80, the shell explodes wherever it
		// currently is.
		if (f_19797_ > 4 * 20) {
			explode(m_20182_());
		}
	}

	@Override
	protected float m_7139_() {
		return 0.0F;
	}
}
