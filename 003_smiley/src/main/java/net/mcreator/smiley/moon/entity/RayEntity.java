/*
 * Drives a drifting mob. On ticks where the level's f_46443_ flag is false, it sets a fresh random
 * horizontal heading at speed 0.08 every 80 ticks, shrinks the horizontal motion in between, takes
 * vertical motion from a slow sine bob, and turns yaw toward the heading. It exposes a GeckoLib
 * instance cache but registers no animation controllers.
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

	public RayEntity(EntityType<? extends PathfinderMob> type, Level world) {
		super(type, world);
		this.m_20225_(true);
	}

	@Override
	protected void m_8099_() {
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		this.m_20242_(true);
		if (!this.m_9236_().f_46443_) {
			// Vertical motion swings within ±0.025 and repeats about every 140 ticks (2π / 0.045).
			double h = Math.sin(this.f_19797_ * 0.045) * 0.025;
			Vec3 m = this.m_20184_();
			Vec3 next;
			if (this.f_19797_ % 80 == 0) {
				// pick a new random horizontal heading every 80 ticks
				double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
				next = new Vec3(Math.cos(angle) * 0.08, h, Math.sin(angle) * 0.08);
			} else {
				// The 0.97 factor each tick leaves about 0.0072 of the 0.08 speed after 79 ticks,
				// just before the next heading.
				next = new Vec3(m.f_82479_ * 0.97, h, m.f_82481_ * 0.97);
			}
			this.m_20256_(next);
			// Yaw is atan2(z, x) in degrees minus 90; e.g. motion along +z gives 90 - 90 = 0.
			this.m_146922_((float) (Math.atan2(next.f_82481_, next.f_82479_) * (180.0 / Math.PI)) - 90.0F);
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
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
