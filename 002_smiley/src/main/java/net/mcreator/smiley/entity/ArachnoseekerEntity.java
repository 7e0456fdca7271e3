/*
 * Spider-based GeckoLib mob that adds ArachnoseekerBreakBlockGoal at priority 1 after the goals
 * its superclass registers. It uses mod sounds looked up through SmileyExpansionContent, and on
 * m_6667_ it spawns two MiniArachnoseekerEntity instances beside itself before the superclass
 * handling runs. Three sound overrides fall back to the superclass when the lookup gives null. A
 * single movement controller picks the attack, climb, walk or idle animation from the entity's
 * current state.
 */
package net.mcreator.smiley.entity;

import javax.annotation.Nullable;

import net.mcreator.smiley.init.ArachnoseekerAddon;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ArachnoseekerEntity extends Spider implements GeoEntity {
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	private static final RawAnimation CLIMB = RawAnimation.begin().thenLoop("climb");
	private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Set once the split has run, so repeated m_6667_ calls on one instance spawn minis only the
	 * first time.
	 */
	private boolean splitDone;

	public ArachnoseekerEntity(EntityType<? extends ArachnoseekerEntity> type, Level level) {
		super(type, level);
		this.f_21364_ = 8;
	}

	public static AttributeSupplier.Builder createArachnoseekerAttributes() {
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22276_, 45.0D)
				.m_22268_(Attributes.f_22279_, 0.32D)
				.m_22268_(Attributes.f_22281_, 5.0D)
				.m_22268_(Attributes.f_22277_, 36.0D)
				.m_22268_(Attributes.f_22284_, 3.0D);
	}

	@Override
	protected void m_8099_() {
		// super.m_8099_() runs first, so whatever goals the superclass registers stay, and the
		// break goal is added next to them.
		super.m_8099_();
		this.f_21345_.m_25352_(1, new ArachnoseekerBreakBlockGoal(this));
	}

	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		SoundEvent sound = sound("devil_hand_hurt");
		// On a null lookup the superclass sound is returned instead.
		return sound != null ? sound : super.m_7975_(source);
	}

	@Override
	@Nullable
	protected SoundEvent m_7515_() {
		// Returns null without asking the superclass or the mod sound lookup.
		return null;
	}

	@Override
	protected SoundEvent m_5592_() {
		SoundEvent sound = sound("arachnoseeker_split");
		return sound != null ? sound : super.m_5592_();
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState state) {
		SoundEvent sound = sound("arachnoseeker_steps");
		// When the mod step sound resolves, it plays at volume 0.9 and pitch 1.0 in place of the
		// superclass step handling, not in addition to it.
		if (sound != null)
			m_5496_(sound, 0.9F, 1.0F);
		else
			super.m_7355_(pos, state);
	}

	@Override
	public void m_6667_(DamageSource source) {
		// Splits only when m_9236_().f_46443_ is false, this is not a mini, and no split has
		// happened yet. The flag is set before splitting, so it stays set even if spawning returns
		// early. super.m_6667_ runs in every case.
		if (!m_9236_().f_46443_ && !isMiniArachnoseeker() && !splitDone) {
			splitDone = true;
			splitIntoMinis();
		}
		super.m_6667_(source);
	}

	/**
	 * Returns false here; a subclass that returns true skips the split.
	 */
	protected boolean isMiniArachnoseeker() {
		return false;
	}

	private void splitIntoMinis() {
		// Spawning needs a ServerLevel; any other level spawns nothing, though splitDone is
		// already set by then.
		if (!(m_9236_() instanceof ServerLevel serverLevel))
			return;

		for (int i = 0; i < 2; i++) {
			MiniArachnoseekerEntity mini = ArachnoseekerAddon.MINI_ARACHNOSEEKER.m_20615_(serverLevel);
			// A null result skips only that mini; the other iteration still tries.
			if (mini == null)
				continue;
			// The first mini goes 0.7 to one side on x and the second 0.7 to the other. z gets
			// m_188500_() minus 0.5, so 0.8 gives +0.3. Both minis copy the parent's y and its two
			// rotation values.
			double offsetX = i == 0 ? 0.7D : -0.7D;
			double offsetZ = this.f_19796_.m_188500_() - 0.5D;
			mini.m_7678_(this.m_20185_() + offsetX, this.m_20186_(), this.m_20189_() + offsetZ, this.m_146908_(), this.m_146909_());
			mini.getPersistentData().m_128379_("smiley_split_spawn", true);
			mini.m_6518_(serverLevel, serverLevel.m_6436_(mini.m_20183_()), MobSpawnType.MOB_SUMMONED, (SpawnGroupData) null, null);
			// Runs after m_6518_, so this is the last value set before m_7967_ adds the mini.
			mini.m_21153_(mini.m_21233_());
			serverLevel.m_7967_(mini);
		}
	}

	private boolean isClimbingMotion() {
		// Either f_19862_ or m_6147_ counts as climbing for the animation choice.
		return this.f_19862_ || this.m_6147_();
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// One controller, with a 4-tick transition between animations.
		controllers.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
	}

	private PlayState movementPredicate(AnimationState<ArachnoseekerEntity> event) {
		// Order matters: f_20911_ wins over climbing, climbing wins over walking, and idle is the
		// fallback, so a climbing mob shows CLIMB even while moving.
		if (this.f_20911_)
			return event.setAndContinue(ATTACK);

		if (isClimbingMotion())
			return event.setAndContinue(CLIMB);

		if (event.isMoving())
			return event.setAndContinue(WALK);

		return event.setAndContinue(IDLE);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	/**
	 * Returns whatever SmileyExpansionContent.sound gives for this name in the smiley namespace;
	 * the callers handle a null result.
	 */
	private static SoundEvent sound(String name) {
		return SmileyExpansionContent.sound(SmileyResourceLocation.of("smiley", name));
	}
}
