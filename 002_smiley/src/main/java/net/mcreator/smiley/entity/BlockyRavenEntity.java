/*
 * Hostile flying mob that steers itself on each server-side m_8107_ call, on top of its
 * goal-driven navigation. It sets its own velocity toward a live target, aimed 0.72 of the
 * target's m_20206_ above it, or else toward a random wander point, and it pecks a target in reach
 * with a 22-call cooldown. flightTarget and attackCooldown carry that state from call to call. A
 * GeckoLib controller picks the attack, flying or idle animation, reading the same velocity that
 * the steering writes.
 */
package net.mcreator.smiley.entity;

import javax.annotation.Nullable;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.injected.BreakFrontBlockGoal;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BlockyRavenEntity  extends Monster  implements GeoEntity {
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation FLYING = RawAnimation.begin().thenLoop("flying");
	private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Wander point used when there is no live target; it stays null until first chosen, and
	 * flyTowardTarget replaces it.
	 */
	@Nullable 
	private Vec3 flightTarget;
	 
	/**
	 * Drops by one on each m_8107_ call; tryPeckTarget attacks only when it is 0.
	 */
	private int attackCooldown;
 
	public BlockyRavenEntity(EntityType<? extends BlockyRavenEntity> type, Level level) {
		super(type, level);
		 this.f_21342_ = new FlyingMoveControl(this, 16, true);
		this.m_20242_(true);
		this.f_21364_ = 6;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22276_, 24.0D)
				.m_22268_(Attributes.f_22279_, 0.28D)
				.m_22268_(Attributes.f_22280_, 0.42D)
				.m_22268_(Attributes.f_22281_, 3.2D)
				.m_22268_(Attributes.f_22277_, 38.0D);
	}
	@Override
	protected PathNavigation m_6037_(Level level) {
		FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
		navigation.m_26440_(false);  
		navigation.m_7008_(true);
		navigation.m_26443_(true);
		return navigation;
	}
	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new BreakFrontBlockGoal(this));
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.05D, true));
		this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 24.0F)); 
		this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
		// Targets players only; the steering and peck code both read the chosen target through
		// m_5448_.
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		// Re-applies the constructor's flag after super.m_8107_ on every call, so it is set again
		// whatever changed it in between.
		this.m_20242_(true); 
		// The cooldown drops before tryPeckTarget runs. A peck at call T sets 22, the count
		// reaches 0 at call T+22, and the next peck can land on that same call.
		if (this.attackCooldown > 0)
			this.attackCooldown--;

		// Steering and pecking run only when m_9236_().f_46443_ is false.
		if (!this.m_9236_().f_46443_) {
			this.flyTowardTarget();
			this.tryPeckTarget();
		}
	}

	private void flyTowardTarget() {
		Vec3 destination;
		double maxFlightSpeed;
		LivingEntity target = this.m_5448_();
		if (target != null && target.m_6084_()) {
			// Aims above the target's base: an m_20206_ of 1.8 gives an offset of about 1.3.
			destination = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.72D, 0.0D);
			maxFlightSpeed = 0.085D;
		} else {
			// Picks a new wander point when none exists, when m_20238_ to the point is under 6, or
			// when f_19797_ is a multiple of 90, so the point also changes on a fixed cadence even
			// when it is never reached.
			if (this.flightTarget == null || this.m_20238_(this.flightTarget) < 6.0D
					|| this.f_19797_ % 90 == 0) {
				// Three m_188500_ draws: x and z use (r - 0.5) * 18 and y uses r * 5 - 1. For
				// example, r = 0.75 gives 4.5 on x and 2.75 on y.
				this.flightTarget = this.m_20182_().m_82520_((this.f_19796_.m_188500_() - 0.5D) * 18.0D,
						this.f_19796_.m_188500_() * 5.0D - 1.0D,
						(this.f_19796_.m_188500_() - 0.5D) * 18.0D);
			}

			destination = this.flightTarget;
			maxFlightSpeed = 0.04D;
		}

		Vec3 toDestination = destination.m_82546_(this.m_20182_());
		// Below an m_82556_ of 0.35 the velocity is left alone, so the steering stops adjusting
		// near the destination.
		if (toDestination.m_82556_() > 0.35D) {
			// Keeps 86% of the old motion and adds maxFlightSpeed along toDestination's m_82541_
			// result. A chase (0.085) pulls about twice as hard as wandering (0.04).
			Vec3 motion = this.m_20184_()
					.m_82490_(0.86D)
					.m_82549_(toDestination.m_82541_().m_82490_(maxFlightSpeed));
			// Above an m_82556_ of 0.36 the motion is rebuilt at a scale of 0.60, and 0.60 squared
			// is 0.36.
			if (motion.m_82556_() > 0.36D)
				motion = motion.m_82541_().m_82490_(0.60D);
			this.m_20256_(motion);
			// Yaw is atan2 of f_82481_ over f_82479_ in degrees, minus 90. Motion with f_82481_ 0
			// and f_82479_ positive gives -90. f_20883_ copies the result so the two match.
			this.m_146922_((float) (Math.atan2(motion.f_82481_, motion.f_82479_) * (180.0D / Math.PI)) - 90.0F);
			this.f_20883_ = this.m_146908_();
		}
	}

	private void tryPeckTarget() {
		LivingEntity target = this.m_5448_();
		// No peck without a live target, or while the cooldown is above 0.
		if (target == null || !target.m_6084_() || this.attackCooldown > 0)
			return;

		// Checks m_20280_ against 3.2 by itself, apart from MeleeAttackGoal, so both paths can
		// attack the same target.
		if (this.m_20280_(target) <= 3.2D) {
			this.m_6674_(InteractionHand.MAIN_HAND);
			this.m_7327_(target);
			this.attackCooldown = 22;
		}
	}

	@Override
	@Nullable
	protected SoundEvent m_7515_() {
		// Returns null without falling back to the superclass.
		return null;
	}

	@Override
	protected SoundEvent m_5592_() {
		SoundEvent sound = sound("entities_death");
		// Uses the entities_death sound, or the superclass sound when the lookup gives null.
		return sound != null ? sound : super.m_5592_();
	}

	@Override
	protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
	}

	@Override
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
		// Always returns false and never calls the superclass.
		return false;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// One controller, with a 3-tick transition between animations.
		controllers.add(new AnimationController<>(this, "movement", 3, this::movementPredicate));
	}

	private PlayState movementPredicate(AnimationState<BlockyRavenEntity> event) {
		if (this.f_20911_)
			return event.setAndContinue(ATTACK);

		// A velocity m_82556_ above 0.0025 (0.05 squared), or a false m_20096_, shows FLYING;
		// ATTACK still wins when f_20911_ is set.
		if (this.m_20184_().m_82556_() > 0.0025D || !this.m_20096_())
			return event.setAndContinue(FLYING);

		return event.setAndContinue(IDLE);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
	private static SoundEvent sound(String name) {
		// Same lookup helper as in ArachnoseekerEntity; a null result makes the caller fall back.
		return SmileyExpansionContent.sound(SmileyResourceLocation.of("smiley", name));
	}
}
