/*
 * Defines a GeckoLib-animated hostile mob that targets players and fights in melee, and that
 * removes itself when sanity hooks say its reason to exist has passed. Two synced strings carry a
 * texture name and a requested animation. Three controllers share the model: movement loops walk
 * or idle, attacking plays an attack during a seven-tick window after a swing, and procedure plays
 * the one-shot name in animationprocedure. Any value in that field other than "empty" stops the
 * movement loop until the procedure animation ends and the field resets.
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.init.SmileyModEntities;
import net.mcreator.smiley.injected.WraithSanityHooks;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WraithEntity extends Monster implements GeoEntity {
	/**
	 * Synced animation key for this class, using the string serializer.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(WraithEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Synced texture key, registered the same way.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(WraithEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * GeckoLib cache made once per instance.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Set on a newly seen swing and cleared seven ticks of level time later, only inside
	 * attackingPredicate.
	 */
	private boolean swinging;
	/**
	 * Level time when the open swing window began.
	 */
	private long lastSwing;
	/** The animation the procedure controller plays once; "empty" when none. Read and set by name through reflection. */
	public String animationprocedure = "empty";

	/**
	 * Delegates to the typed constructor with the registered type; the packet goes unread.
	 */
	public WraithEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(SmileyModEntities.WRAITH.get(), world);
	}

	/**
	 * Sets three inherited values after super for every instance.
	 */
	public WraithEntity(EntityType<WraithEntity> type, Level world) {
		super(type, world);
		this.f_21364_ = 0;
		this.m_21557_(false);
		this.m_274367_(0.6f);
	}

	/**
	 * After the parent's data, adds the animation default "undefined" and the texture default
	 * "wraith".
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "wraith");
	}

	/**
	 * Writes the synced texture name.
	 */
	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	/** The animation asked for through the synced data, or "undefined" when none waits. */
	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	/**
	 * Writes the synced animation value returned by getSyncedAnimation; the controllers use
	 * animationprocedure instead.
	 */
	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	/**
	 * Returns Forge's spawn packet for this entity.
	 */
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Lower numbers win within a selector; the two target goals share a separate selector from
	 * melee, stroll, look and float.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			// Reach is the attacker's m_20205_ squared plus the target's; for 0.6 each, 0.36 + 0.6
			// = 0.96.
			@Override
			protected double m_6639_(LivingEntity entity) {
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		// Passing false means the nearest player is picked without needing to be seen.
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, false));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(6, new FloatGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Runs the base behaviour first on every call, then discards the entity only when the level
	 * flag is false and both hook checks hold; a wraith that the first hook does not mark is never
	 * removed here.
	 */
	@Override
	public void m_6075_() {
		super.m_6075_();
		// A wraith raised by low sanity goes once its player is gone, dead, creative or spectating.
		if (!this.m_9236_().f_46443_ && WraithSanityHooks.isSanityWraith(this) && WraithSanityHooks.shouldDespawnForSanity(this))
			this.m_146870_();
	}

	public static void init() {
	}

	/**
	 * Starts from the base monster builder and overrides five attributes, returning the builder
	 * unbuilt.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Monster.m_33035_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		return builder;
	}

	/**
	 * Walk or idle loop depending on motion, but only while animationprocedure is "empty";
	 * otherwise STOP leaves the model to the procedure controller.
	 */
	private PlayState movementPredicate(AnimationState<WraithEntity> event) {
		if (this.animationprocedure.equals("empty")) {
			if (event.isMoving())
				return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
			return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}
		return PlayState.STOP;
	}

	/**
	 * A positive swing value starts a window at the current level time unless one is open; started
	 * at 300, it ends at 307. While open, "attack" is restarted only after the controller stops,
	 * so each swing plays it once.
	 */
	private PlayState attackingPredicate(AnimationState<WraithEntity> event) {
		if (this.m_21324_(event.getPartialTick()) > 0 && !this.swinging) {
			this.swinging = true;
			this.lastSwing = this.m_9236_().m_46467_();
		}
		if (this.swinging && this.lastSwing + 7L <= this.m_9236_().m_46467_())
			this.swinging = false;
		if (this.swinging && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
			event.getController().forceAnimationReset();
			return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
		}
		// CONTINUE lets an attack that has started run to its end.
		return PlayState.CONTINUE;
	}

	/**
	 * Nothing plays while the field is "empty". Otherwise the name plays once; when the controller
	 * reports stopped, the field resets and the controller is reset, so the next call stops and
	 * the movement loop returns.
	 */
	private PlayState procedurePredicate(AnimationState<WraithEntity> event) {
		if (this.animationprocedure.equals("empty"))
			return PlayState.STOP;
		event.setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
		if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
			this.animationprocedure = "empty";
			event.getController().forceAnimationReset();
		}
		return PlayState.CONTINUE;
	}

	/**
	 * Three controllers with 4-tick transitions, registered in this order and run together.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "attacking", 4, this::attackingPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
