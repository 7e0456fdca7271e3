/*
 * A hostile monster that survives a lethal hit by playing a death animation, lying downed, then
 * waking up at full health. This cycle is a server-side state machine run by the per-tick update.
 * Three synced boolean flags (death-animating, downed, reviving) hold the phase, and server
 * countdowns hold how long it has left. The damage override starts the cycle, and the tick
 * override moves it through enterFakeDeath, beginRevive and finishRevive. The save and load
 * overrides persist flags and counters, and the client reads the same flags in the animation
 * predicate, while attack swings reach it through entity event 4.
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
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

public class CorruptedHuskEntity extends Monster implements GeoEntity {
    private static final String TAG_DOWNED = "smiley_corrupted_husk_downed";
    private static final String TAG_REVIVING = "smiley_corrupted_husk_reviving";
    private static final String TAG_DEATH_ANIMATING = "smiley_corrupted_husk_death_animating";

    /**
     * Synced flags let clients choose animations from the current phase. Each one is written only
     * through the private setters below.
     */
    private static final EntityDataAccessor<Boolean> DOWNED =
            SynchedEntityData.m_135353_(CorruptedHuskEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> REVIVING =
            SynchedEntityData.m_135353_(CorruptedHuskEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DEATH_ANIMATING =
            SynchedEntityData.m_135353_(CorruptedHuskEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Timing of the cycle: 35 death-animation ticks plus FAKE_DEATH_TICKS = 600 − 35 = 565 downed
     * ticks make 600. The 77-tick wake-up follows, so a husk is out of action for 677 ticks in
     * all.
     */
    private static final int TOTAL_FAKE_DEATH_TICKS = 600;
    private static final int DEATH_ANIMATION_TICKS = 35;
    private static final int FAKE_DEATH_TICKS = TOTAL_FAKE_DEATH_TICKS - DEATH_ANIMATION_TICKS;
    private static final int WAKE_UP_TICKS = 77;

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("swing_attack");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlay("death");
    private static final RawAnimation FAKE_DEATH = RawAnimation.begin().thenLoop("fake_death");
    private static final RawAnimation WAKE_UP = RawAnimation.begin().thenPlay("waking_up");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Phase countdowns are kept only on the server and are not synced, but they are saved to NBT.
     */
    private int deathAnimationTicks;
    private int fakeDeathTicks;
    private int reviveAnimationTicks;
    /**
     * Counts down on both sides. The server sets it on an attack and the client sets it from
     * entity event 4, so the swing animation plays for 16 ticks on each.
     */
    private int attackAnimationTicks;
    private int attackCooldownTicks;

    public CorruptedHuskEntity(EntityType<? extends CorruptedHuskEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 30;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every flag starts false, which is the normal active state.
        this.f_19804_.m_135372_(DOWNED, false);
        this.f_19804_.m_135372_(REVIVING, false);
        this.f_19804_.m_135372_(DEATH_ANIMATING, false);
    }

    /**
     * Base stats are layered on the standard monster attributes. The 42 maximum health is also
     * what the fake-death health floor is derived from.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 42.0D)
                .m_22268_(Attributes.f_22279_, 0.26D)
                .m_22268_(Attributes.f_22277_, 44.0D)
                .m_22268_(Attributes.f_22281_, 7.5D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22278_, 0.2D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // With false as the last argument, the melee goal does not keep chasing a target it cannot
        // see.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.15D, false));
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 20.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // This is the only target goal registered here, so the husk picks a target only after
        // something hurts it.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Attack timers tick down before the client-side return, because the client's animation
        // predicate reads attackAnimationTicks.
        if (this.attackAnimationTicks > 0) {
            this.attackAnimationTicks--;
        }
        if (this.attackCooldownTicks > 0) {
            this.attackCooldownTicks--;
        }

        // Everything below runs only on the server, and the synced flags carry the results to
        // clients.
        if (this.m_9236_().f_46443_) {
            return;
        }

        // Vanishes during the daytime part of the day cycle.
        if (shouldBurnInDay()) {
            // The husk is removed outright rather than burned. This check comes before the phase
            // checks, so even a downed or reviving husk disappears in daytime.
            this.m_146870_();
            return;
        }

        // Phases are checked as death animation, then reviving, then downed. Each one cancels
        // horizontal motion, keeping only downward velocity so the husk still falls. Each also
        // stops pathing, counts down and returns, so the wall hop below never runs during a phase.
        if (this.isDeathAnimating()) {
            this.deathAnimationTicks--;
            this.m_20334_(0.0D, Math.min(this.m_20184_().f_82480_, 0.0D), 0.0D);
            this.m_21573_().m_26573_();
            // After 35 ticks the husk becomes downed. fakeDeathTicks was already loaded with 565
            // by enterFakeDeath.
            if (this.deathAnimationTicks <= 0) {
                this.setDeathAnimating(false);
                this.setDowned(true);
            }
            return;
        }

        if (this.isReviving()) {
            this.reviveAnimationTicks--;
            this.m_20334_(0.0D, Math.min(this.m_20184_().f_82480_, 0.0D), 0.0D);
            this.m_21573_().m_26573_();
            // Once the 77 wake-up ticks are spent, finishRevive restores full health and AI.
            if (this.reviveAnimationTicks <= 0) {
                finishRevive();
            }
            return;
        }

        if (this.isDowned()) {
            this.fakeDeathTicks--;
            this.m_20334_(0.0D, Math.min(this.m_20184_().f_82480_, 0.0D), 0.0D);
            this.m_21573_().m_26573_();
            // When the 565 downed ticks run out, the wake-up phase begins.
            if (this.fakeDeathTicks <= 0) {
                beginRevive();
            }
            return;
        }

        // Hops up when walking into a wall.
        if (this.f_19862_ && this.m_20096_()) {
            // Raises vertical speed to at least 0.22 while keeping horizontal motion, and sets the
            // impulse flag with it.
            this.m_20334_(this.m_20184_().f_82479_, Math.max(this.m_20184_().f_82480_, 0.22D), this.m_20184_().f_82481_);
            this.f_19812_ = true;
        }
    }

    /**
     * No attack lands in any fake-death phase. Otherwise it starts the 16-tick swing and a 10-tick
     * cooldown, broadcasts event 4 so clients start the same animation, then lets the superclass
     * deal the damage.
     */
    @Override
    public boolean m_7327_(Entity entity) {
        if (this.isDowned() || this.isReviving() || this.isDeathAnimating()) {
            return false;
        }

        this.attackAnimationTicks = 16;
        this.attackCooldownTicks = 10;
        this.m_9236_().m_7605_(this, (byte) 4);
        return super.m_7327_(entity);
    }

    @Override
    public void m_7822_(byte id) {
        // Event 4 is the attack signal broadcast by the server. Every other id falls through to
        // the superclass.
        if (id == 4) {
            this.attackAnimationTicks = 16;
        } else {
            super.m_7822_(id);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returning false refuses the hit entirely in every fake-death phase, alongside the
        // invulnerability those phases set.
        if (this.isDowned() || this.isReviving() || this.isDeathAnimating()) {
            return false;
        }

        // A lethal hit starts the fake death instead of killing.
        if (amount >= this.m_21223_()) {
            // Compares the amount as passed in with current health. At 10 health, a hit of 10 or
            // more starts the fake death and reports the hit as taken, while a hit of 9.5 goes to
            // normal damage.
            enterFakeDeath();
            return true;
        }

        return super.m_6469_(source, amount);
    }

    /**
     * Clears the other two flags so only death-animating is set, then loads both countdowns for
     * the whole cycle at once. Health drops to 8% of maximum with a floor of 1, which is 3.36 for
     * the base 42. AI is switched off, the husk becomes invulnerable, and its target and path are
     * cleared. The sound plays only on a server level.
     */
    private void enterFakeDeath() {
        this.setDowned(false);
        this.setReviving(false);
        this.setDeathAnimating(true);
        this.deathAnimationTicks = DEATH_ANIMATION_TICKS;
        this.fakeDeathTicks = FAKE_DEATH_TICKS;
        this.reviveAnimationTicks = 0;
        this.attackAnimationTicks = 0;
        this.m_21153_(Math.max(1.0F, this.m_21233_() * 0.08F));
        this.m_21557_(true);
        this.m_20331_(true);
        this.m_6710_(null);
        this.m_21573_().m_26573_();

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_5594_(null, this.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.CORRUPTED_HUSK_DEATH_ID),
                    SoundSource.HOSTILE, 1.15F, 0.96F);
        }
    }

    /**
     * Moves from downed to reviving and loads the 77-tick wake-up countdown. Disabled AI and
     * invulnerability are set again so the husk stays inert while the animation plays.
     */
    private void beginRevive() {
        this.setDowned(false);
        this.setReviving(true);
        this.setDeathAnimating(false);
        this.reviveAnimationTicks = WAKE_UP_TICKS;
        this.m_20331_(true);
        this.m_21557_(true);
        this.m_21573_().m_26573_();

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_5594_(null, this.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.CORRUPTED_HUSK_REVIVING_ID),
                    SoundSource.HOSTILE, 1.2F, 1.0F);
        }
    }

    /**
     * Returns the husk to the normal state: every flag and phase counter is cleared, AI and
     * vulnerability come back, and health is set to maximum. Each fake death therefore ends with a
     * full heal.
     */
    private void finishRevive() {
        this.setDowned(false);
        this.setReviving(false);
        this.setDeathAnimating(false);
        this.deathAnimationTicks = 0;
        this.fakeDeathTicks = 0;
        this.reviveAnimationTicks = 0;
        this.m_21557_(false);
        this.m_20331_(false);
        this.m_21153_(this.m_21233_());
    }

    public boolean isDowned() {
        return this.f_19804_.m_135370_(DOWNED);
    }

    public boolean isReviving() {
        return this.f_19804_.m_135370_(REVIVING);
    }

    public boolean isDeathAnimating() {
        return this.f_19804_.m_135370_(DEATH_ANIMATING);
    }

    private void setDowned(boolean downed) {
        this.f_19804_.m_135381_(DOWNED, downed);
    }

    private void setReviving(boolean reviving) {
        this.f_19804_.m_135381_(REVIVING, reviving);
    }

    private void setDeathAnimating(boolean deathAnimating) {
        this.f_19804_.m_135381_(DEATH_ANIMATING, deathAnimating);
    }

    private boolean shouldBurnInDay() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // floorMod keeps the value in 0–23999 even for negative day time; −1000 becomes 23000,
            // which is past 12500, so the husk stays. 30000 becomes 6000, so it is removed.
            long timeOfDay = Math.floorMod(serverLevel.m_46468_(), 24000L);
            return timeOfDay < 12500L;
        }
        // Client levels always report false.
        return false;
    }

    @Override
    public boolean m_6147_() {
        // The husk counts as climbing only while pressed against a wall and not downed or
        // reviving.
        return !this.isDowned() && !this.isReviving() && this.f_19862_;
    }

    @Override
    protected SoundEvent m_7515_() {
        // Returning null means the husk makes no ambient sound.
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SmileyExpansionContent.sound(SmileyExpansionContent.CORRUPTED_HUSK_HURT_ID);
    }

    @Override
    protected SoundEvent m_5592_() {
        return SmileyExpansionContent.sound(SmileyExpansionContent.CORRUPTED_HUSK_DEATH_ID);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // No footsteps while downed, reviving or airborne, or on blocks in the checked tag.
        if (this.isDowned() || this.isReviving() || !this.m_20096_() || state.m_204336_(BlockTags.f_13089_))
            return;
        // Pitch varies between 0.94 and 1.02.
        this.m_5496_(SmileyExpansionContent.sound(SmileyExpansionContent.CORRUPTED_HUSK_STEPS_ID), 0.58F,
                0.94F + this.f_19796_.m_188501_() * 0.08F);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Saves the three flags under prefixed keys plus every counter, so a husk unloaded
        // mid-cycle resumes where it stopped.
        super.m_7380_(tag);
        tag.m_128379_(TAG_DOWNED, this.isDowned());
        tag.m_128379_(TAG_REVIVING, this.isReviving());
        tag.m_128379_(TAG_DEATH_ANIMATING, this.isDeathAnimating());
        tag.m_128405_("DeathAnimationTicks", this.deathAnimationTicks);
        tag.m_128405_("FakeDeathTicks", this.fakeDeathTicks);
        tag.m_128405_("ReviveAnimationTicks", this.reviveAnimationTicks);
        tag.m_128405_("AttackAnimationTicks", this.attackAnimationTicks);
        tag.m_128405_("AttackCooldownTicks", this.attackCooldownTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setDowned(tag.m_128471_(TAG_DOWNED));
        this.setReviving(tag.m_128471_(TAG_REVIVING));
        this.setDeathAnimating(tag.m_128471_(TAG_DEATH_ANIMATING));
        this.deathAnimationTicks = tag.m_128451_("DeathAnimationTicks");
        this.fakeDeathTicks = tag.m_128451_("FakeDeathTicks");
        this.reviveAnimationTicks = tag.m_128451_("ReviveAnimationTicks");
        this.attackAnimationTicks = tag.m_128451_("AttackAnimationTicks");
        this.attackCooldownTicks = tag.m_128451_("AttackCooldownTicks");
        // Disabled AI and invulnerability are set again after loading whenever any phase flag is
        // set.
        if (this.isDowned() || this.isReviving() || this.isDeathAnimating()) {
            this.m_21557_(true);
            this.m_20331_(true);
        }
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Returning false means the husk is never removed for being far from the closest player.
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a 2-tick transition, driven by predicate.
        controllers.add(new AnimationController<>(this, "controller", 2, this::predicate));
    }

    /**
     * Picks one animation in priority order: wake-up, death, fake-death loop, attack, then idle or
     * walk. Because the phase animations come first, a leftover attack timer never interrupts
     * them.
     */
    private PlayState predicate(AnimationState<CorruptedHuskEntity> state) {
        if (this.isReviving()) {
            state.setAnimation(WAKE_UP);
            return PlayState.CONTINUE;
        }
        if (this.isDeathAnimating()) {
            state.setAnimation(DEATH);
            return PlayState.CONTINUE;
        }
        if (this.isDowned()) {
            state.setAnimation(FAKE_DEATH);
            return PlayState.CONTINUE;
        }
        if (this.attackAnimationTicks > 0 || this.f_20911_) {
            state.setAnimation(ATTACK);
            return PlayState.CONTINUE;
        }
        // Idle is shown when the state reports no movement or horizontal speed is at most 0.03 per
        // tick, since 0.03² = 0.0009.
        if (!state.isMoving() || this.m_20184_().m_165925_() <= 0.0009D) {
            state.setAnimation(IDLE);
            return PlayState.CONTINUE;
        }
        state.setAnimation(WALK);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
