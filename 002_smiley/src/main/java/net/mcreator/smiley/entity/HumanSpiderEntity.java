/*
 * A spider-based monster animated through GeckoLib. It keeps the parent spider's goals and adds a
 * block-breaking goal, doubles its hitbox, and makes no step or ambient sound. Its single
 * animation controller picks attack, climb, walk or idle from the swing flag, wall contact and
 * movement.
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.injected.BreakFrontBlockGoal;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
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

public class HumanSpiderEntity extends Spider implements GeoEntity {

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation CLIMB = RawAnimation.begin().thenLoop("climb");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HumanSpiderEntity(EntityType<? extends HumanSpiderEntity> type, Level world) {
        super(type, world);
        this.f_21364_ = 8;
    }

    /**
     * Builds on the standard monster attributes rather than the parent's: health 35, speed 0.34,
     * damage 4, follow range 36 and armor 2.
     */
    public static AttributeSupplier.Builder m_33815_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 35.0D).m_22268_(Attributes.f_22279_, 0.34D).m_22268_(Attributes.f_22281_, 4.0D).m_22268_(Attributes.f_22277_, 36.0D).m_22268_(Attributes.f_22284_, 2.0D);
    }

    @Override
    protected void m_8099_() {
        // The parent's goals are kept, and the block-breaking goal is added at priority 1.
        super.m_8099_();
        this.f_21345_.m_25352_(1, new BreakFrontBlockGoal(this));
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Scales the parent's size for every pose by 2, so width and height both double.
        return super.m_6972_(pose).m_20388_(2.0F);
    }

    @Override
    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    protected SoundEvent m_5592_() {
        SoundEvent sound = sound("entities_death");
        // Falls back to the parent's death sound when the lookup yields null.
        return sound != null ? sound : super.m_5592_();
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState blockstate) {
        // Silences the default spider step sound.
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with a 4-tick transition between animations.
        controllers.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
    }

    /**
     * An active swing overrides climbing. Wall contact or being on a climbable shows the climb
     * loop even when the spider is standing still.
     */
    private PlayState movementPredicate(AnimationState<HumanSpiderEntity> state) {
        if (this.f_20911_)
            return state.setAndContinue(ATTACK);
        if (this.f_19862_ || this.m_6147_())
            return state.setAndContinue(CLIMB);
        if (state.isMoving())
            return state.setAndContinue(WALK);
        return state.setAndContinue(IDLE);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    private static SoundEvent sound(String key) {
        // Looks up a sound by key in the smiley namespace.
        return SmileyExpansionContent.sound(SmileyResourceLocation.of("smiley", key));
    }
}
