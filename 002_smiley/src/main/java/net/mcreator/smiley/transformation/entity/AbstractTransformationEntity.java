/*
 * Base for the mod's GeckoLib monsters, where one synced string names a one-shot animation clip.
 * Two controllers read that string on each animation pass. The movement controller loops walk or
 * idle only while the string is "empty". The procedure controller plays the named clip once and
 * then resets the string to "empty" so that movement resumes. setAnimation starts a clip, and the
 * string is also saved to and loaded from NBT under "Animation".
 */
package net.mcreator.smiley.transformation.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class AbstractTransformationEntity extends Monster implements GeoEntity {
	/**
	 * Holds the name of the clip to play, with "empty" meaning none; each write stores a value
	 * that has already passed through normalizeAnimation or is the "empty" constant.
	 */
	private static final EntityDataAccessor<String> ANIMATION =
			SynchedEntityData.m_135353_(AbstractTransformationEntity.class, EntityDataSerializers.f_135030_);
	private static final String EMPTY_ANIMATION = "empty";
	private static final String SUFFER_ALIAS_ANIMATION = "suffer";
	private static final String SUFFERING_ANIMATION = "suffering";

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * The last clip the procedure controller started, kept per instance so that a new name can be
	 * told apart from the one already running.
	 */
	private String prevAnim = EMPTY_ANIMATION;

	protected AbstractTransformationEntity(EntityType<? extends Monster> type, Level level) {
		super(type, level);
		this.f_21364_ = 0;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(ANIMATION, EMPTY_ANIMATION);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128359_("Animation", this.getSyncedAnimation());
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// A missing key leaves the defined default of "empty"; a stored name goes through
		// setAnimation, so it is normalized.
		if (tag.m_128441_("Animation")) {
			this.setAnimation(tag.m_128461_("Animation"));
		}
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String name) {
		String animation = normalizeAnimation(name);
		// Setting the current name again clears it first, so the value is sent to clients once more.
		if (animation.equals(this.getSyncedAnimation())) {
			this.f_19804_.m_135381_(ANIMATION, EMPTY_ANIMATION);
		}
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	protected String idleAnimation() {
		return "idle";
	}

	protected String walkAnimation() {
		return "walk";
	}

	protected boolean hasMovementAnimations() {
		return true;
	}

	private PlayState movementPredicate(AnimationState<?> state) {
		if (!this.hasMovementAnimations()) {
			return PlayState.STOP;
		}
		// While a one-shot clip is named, this controller stops and leaves the model to the
		// procedure controller.
		if (!EMPTY_ANIMATION.equals(this.getSyncedAnimation())) {
			return PlayState.STOP;
		}
		if (state.isMoving()) {
			state.getController().setAnimation(RawAnimation.begin().thenLoop(this.walkAnimation()));
		} else {
			state.getController().setAnimation(RawAnimation.begin().thenLoop(this.idleAnimation()));
		}
		return PlayState.CONTINUE;
	}

	private PlayState procedurePredicate(AnimationState<?> state) {
		String animation = normalizeAnimation(this.getSyncedAnimation());
		// Writes back a name that normalization changed; for example, a stored "suffer" becomes
		// "suffering" and a blank string becomes "empty".
		if (!animation.equals(this.getSyncedAnimation())) {
			this.f_19804_.m_135381_(ANIMATION, animation);
		}
		if (EMPTY_ANIMATION.equals(animation)) {
			this.prevAnim = EMPTY_ANIMATION;
			return PlayState.STOP;
		}
		// Only a name that differs from prevAnim resets the controller and queues the clip to play
		// once, so an unchanged name is not restarted on every pass.
		if (!animation.equals(this.prevAnim)) {
			state.getController().forceAnimationReset();
			state.getController().setAnimation(RawAnimation.begin().thenPlay(animation));
			this.prevAnim = animation;
		}
		// thenPlay runs the clip a single time, so a STOPPED state means it has finished. The
		// string then returns to "empty", and the movement controller takes over on its next pass.
		if (state.getController().getAnimationState() == AnimationController.State.STOPPED) {
			this.setAnimation(EMPTY_ANIMATION);
			this.prevAnim = EMPTY_ANIMATION;
		}
		return PlayState.CONTINUE;
	}

	private static String normalizeAnimation(String animation) {
		// For example, null, "  " and "empty" give "empty", "suffer" gives "suffering", and "walk"
		// is returned unchanged.
		if (animation == null || animation.isBlank() || EMPTY_ANIMATION.equals(animation)) {
			return EMPTY_ANIMATION;
		}
		if (SUFFER_ALIAS_ANIMATION.equals(animation)) {
			return SUFFERING_ANIMATION;
		}
		return animation;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Both controllers blend over 4 ticks; movement is registered first, procedure second.
		controllers.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		controllers.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	/**
	 * Starts from the vanilla monster attribute set and fills speed, health and damage from the
	 * arguments, plus two further attributes fixed at 0 and 48. For example, DeepSmilingEntity
	 * passes 700 health, 0.36 speed and 2.4 damage.
	 */
	public static AttributeSupplier.Builder attributes(double maxHealth, double movementSpeed, double attackDamage) {
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22279_, movementSpeed)
				.m_22268_(Attributes.f_22276_, maxHealth)
				.m_22268_(Attributes.f_22284_, 0)
				.m_22268_(Attributes.f_22281_, attackDamage)
				.m_22268_(Attributes.f_22277_, 48);
	}
}
