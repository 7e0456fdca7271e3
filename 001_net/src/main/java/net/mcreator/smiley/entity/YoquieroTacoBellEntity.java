/*
 * Defines a tameable, GeckoLib-animated mob with its AI goals, attribute defaults and a player
 * interaction that toggles a state and plays a sound. The interaction handler flips the m_21827_
 * flag, and movementPredicate reads that same flag to choose the looping "sit" animation. Two
 * GeckoLib controllers run side by side. One picks sit, idle or walk on each frame, and the other
 * plays a one-shot "attack" clip timed by the swinging and lastSwing fields, which only
 * attackingPredicate reads and writes.
 */
package net.mcreator.smiley.entity;

import javax.annotation.Nullable;

import net.mcreator.smiley.init.SmileyModEntities;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class YoquieroTacoBellEntity extends TamableAnimal implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * This is set from the frame m_21324_ turns positive until 7 game ticks after lastSwing, so
	 * one swing starts the attack clip at most once.
	 */
	private boolean swinging;
	private long lastSwing;

	/**
	 * Client-side construction path for a Forge spawn message: the packet contents are ignored and
	 * the type comes from SmileyModEntities.YOQUIERO_TACOBELL.
	 */
	public YoquieroTacoBellEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(SmileyModEntities.YOQUIERO_TACOBELL.get(), world);
	}

	public YoquieroTacoBellEntity(EntityType<YoquieroTacoBellEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_274367_(1f);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// The number given with each goal ranks it within the same selector, so floating and
		// sitting when ordered outrank melee, following the owner, strolling and looking around.
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
		this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.25, true) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.2, 4, 2, false));
		this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.85));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		// Target choice uses its own selector, f_21346_, ranked the same way: the two
		// owner-related goals first, then HurtByTargetGoal, then the nearest Monster.
		this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Monster.class, true));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6779_(LivingEntity target) {
		// The entity returned by m_269323_ is refused before the checks in super run.
		return target != this.m_269323_() && super.m_6779_(target);
	}

	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		// The interaction is handled here only when all three player checks pass; otherwise
		// TamableAnimal's handling applies.
		if (this.m_21824_() && this.m_21830_(player) && !player.m_6144_()) {
			// State changes and the sound happen only on the server, while both sides return the
			// result from m_19078_ for the same branch.
			if (!this.m_9236_().f_46443_) {
				// Flipping this flag switches movementPredicate between "sit" and its idle or walk
				// choice.
				this.m_21839_(!this.m_21827_());
				this.m_6710_(null);
				this.f_21344_.m_26573_();
				this.m_9236_().m_5594_(null, this.m_20183_(), specialGiftSound(), SoundSource.NEUTRAL, 1.0f, 1.0f);
			}
			return InteractionResult.m_19078_(this.m_9236_().f_46443_);
		}
		return super.m_6071_(player, hand);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return specialGiftSound();
	}

	@Override
	public SoundEvent m_5592_() {
		return specialGiftSound();
	}

	private static SoundEvent specialGiftSound() {
		// The lookup of smiley:special_gift in Forge's sound registry runs on every call, and a
		// null result falls back to SoundEvents.f_12617_.
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley", "special_gift"));
		return sound == null ? SoundEvents.f_12617_ : sound;
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return super.m_6972_(pose).m_20388_(1f);
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.32);
		builder = builder.m_22268_(Attributes.f_22276_, 400);
		builder = builder.m_22268_(Attributes.f_22284_, 4);
		builder = builder.m_22268_(Attributes.f_22281_, 4);
		builder = builder.m_22268_(Attributes.f_22277_, 48);
		return builder;
	}

	@Nullable
	public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageable) {
		return null;
	}

	private PlayState movementPredicate(AnimationState<YoquieroTacoBellEntity> event) {
		// Sitting takes precedence over everything else. Otherwise a still mob whose limb swing
		// lies strictly between -0.15 and 0.15 idles, so a swing of 0.1 gives "idle" while 0.2
		// gives "walk" even when isMoving is false.
		if (this.m_21827_()) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("sit"));
		}
		if (!event.isMoving() && event.getLimbSwingAmount() > -0.15f && event.getLimbSwingAmount() < 0.15f) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}
		return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
	}

	private PlayState attackingPredicate(AnimationState<YoquieroTacoBellEntity> event) {
		// A positive m_21324_ at this frame's partial tick starts a swing and stamps the game
		// time; while swinging is already set, later frames do not restart it.
		if (this.m_21324_(event.getPartialTick()) > 0 && !this.swinging) {
			this.swinging = true;
			this.lastSwing = this.m_9236_().m_46467_();
		}
		// the attack swing lasts 7 ticks
		if (this.swinging && this.lastSwing + 7 <= this.m_9236_().m_46467_()) {
			this.swinging = false;
		}
		// The clip starts only from a STOPPED controller, after a reset, so it plays once per
		// swing.
		if (this.swinging && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
			event.getController().forceAnimationReset();
			return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use a transition length of 4 and run independently, so the attack clip
		// can play over the movement loop.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "attacking", 4, this::attackingPredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
