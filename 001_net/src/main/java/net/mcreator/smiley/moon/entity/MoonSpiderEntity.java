/*
 * A GeckoLib-animated spider that keeps the inherited spider behaviour and adds a goal for
 * breaking the block in front of it. Goal setup layers BreakFrontBlockGoal on top of the inherited
 * goals. The Forge spawning packet is used so clients can create the entity. A single "movement"
 * controller chooses between the climbing, walking and idle loops, and the per-instance cache
 * holds the animation state.
 */
package net.mcreator.smiley.moon.entity;

import net.mcreator.smiley.injected.BreakFrontBlockGoal;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MoonSpiderEntity extends Spider implements GeoEntity {
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	private static final RawAnimation CLIMBING = RawAnimation.begin().thenLoop("climbing");
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public MoonSpiderEntity(EntityType<? extends Spider> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8099_() {
		// super runs first so the inherited goals stay registered, and the extra goal is then
		// added at priority 2.
		super.m_8099_();
		this.f_21345_.m_25352_(2, new BreakFrontBlockGoal(this));
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Climbing is checked first: a spider that is off the ground with f_19862_ set shows
		// CLIMBING even while moving. The 4 is the transition length in ticks between loops.
		controllers.add(new AnimationController<>(this, "movement", 4, state -> {
			if (!this.m_20096_() && this.f_19862_) {
				state.setAnimation(CLIMBING);
			} else if (state.isMoving()) {
				state.setAnimation(WALK);
			} else {
				state.setAnimation(IDLE);
			}
			// CONTINUE keeps the controller running, so the choice is made again on every
			// evaluation.
			return PlayState.CONTINUE;
		}));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
