/*
 * A drifting mob with no goals and no animation controllers. On the server, each tick turns
 * gravity off, bobs it on a sine wave, picks a new random horizontal heading every 80 ticks and
 * slows it down between picks. Its yaw is set from the motion so it faces the way it drifts.
 */
package net.mcreator.smiley.moon.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RayEntity extends PathfinderMob implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public RayEntity(EntityType<? extends PathfinderMob> type, Level level) {
		super(type, level);
		this.m_20225_(true);
	}

	/**
	 * Left empty so none of the inherited goals are added; all movement comes from the tick code.
	 */
	@Override
	protected void m_8099_() {
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		this.m_20242_(true);
		if (!this.m_9236_().f_46443_) {
			// Vertical speed swings between -0.025 and 0.025, with a period of 2π/0.045, about 140
			// ticks.
			double hover = Math.sin(this.f_19797_ * 0.045D) * 0.025D;
			Vec3 motion = this.m_20184_();
			// Pick a new random horizontal heading every 80 ticks, otherwise slowly decay
			if (this.f_19797_ % 80 == 0) {
				double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
				motion = new Vec3(Math.cos(angle) * 0.08D, hover, Math.sin(angle) * 0.08D);
			} else {
				// Between picks the horizontal speed shrinks by 3% per tick, so 0.08 falls to
				// about 0.0072 by tick 79. Tick 0 also picks a heading, since 0 % 80 is 0.
				motion = new Vec3(motion.f_82479_ * 0.97D, hover, motion.f_82481_ * 0.97D);
			}
			this.m_20256_(motion);
			// atan2(z, x) in degrees minus 90 gives yaw. For example, motion (0, y, 0.08) gives 90
			// - 90 = 0. Decay scales x and z alike, so the heading holds until the next pick.
			this.m_146922_((float) (Math.atan2(motion.f_82481_, motion.f_82479_) * (180.0D / Math.PI)) - 90.0F);
		}
	}

	@Override
	public boolean m_6087_() {
		return true;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
