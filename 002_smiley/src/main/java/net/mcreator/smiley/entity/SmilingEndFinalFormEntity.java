/*
 * Drives a hunter that refuses all damage and chases the nearest qualifying player on the server
 * until a stored game time. Each server update it ensures a despawn deadline exists in persistent
 * data, and removes itself once that time has passed. It then faces the target, re-paths every 4
 * ticks, hops when blocked, and teleports when the target is far, at a very different height, or
 * progress stalls. It crushes blocks through breakTowardTarget and canCrush, and strikes within
 * reach on a 24-tick cooldown. That cooldown is mirrored into synced data, so the animation
 * predicate can play the attack clip.
 */
package net.mcreator.smiley.entity;

import java.util.HashSet;
import java.util.Set;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SmilingEndFinalFormEntity extends Monster implements GeoEntity {
    /**
     * Marker written into persistent data in the constructor, on every server update and when
     * saving.
     */
    public static final String FINAL_FORM_TAG = "smiley_final_form";
    /**
     * Key for the absolute game time at which the entity removes itself. An absent or non-positive
     * value counts as not yet set.
     */
    public static final String DESPAWN_AT_TAG = "smiley_final_form_despawn_at";

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack2");
    private static final ResourceLocation BREAKING_BLOCKS_SOUND_ID = SmileyResourceLocation.of("smiley", "mod_entities_breaking_blocks");
    private static final ResourceLocation BLOCK_BREAK_SOUND_ID = SmileyResourceLocation.of("smiley", "mod_entities_block_break");
    /**
     * 2400 ticks, which is two minutes at 20 ticks per second. Used when no deadline is stored.
     */
    private static final int DESPAWN_FALLBACK_TICKS = 20 * 60 * 2;
    private static final int NAVIGATION_UPDATE_INTERVAL = 4;
    private static final double ATTACK_DAMAGE = 20.0D;
    /**
     * Fixed amount for the direct strike in the update loop, passed to the target's own damage
     * call. It is separate from the ATTACK_DAMAGE attribute value.
     */
    private static final float STRIKE_DAMAGE = 20.0F;
    /**
     * Synced copy of attackCooldown. Within this class, only the animation predicate reads it.
     */
    private static final EntityDataAccessor<Integer> DATA_ATTACK_COOLDOWN = SynchedEntityData.m_135353_(SmilingEndFinalFormEntity.class, EntityDataSerializers.f_135028_);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set to 24 on a strike and lowered by one per server update. A strike needs it at 0 or below.
     */
    private int attackCooldown;
    /**
     * Set to 3 after each crushing pass, so crushing repeats at most every third update.
     */
    private int blockBreakCooldown;
    /**
     * Rises by 10 per 10-tick sample with little horizontal movement while the target is over 8
     * blocks away, and falls by 10 otherwise. At 20 the entity teleports forward.
     */
    private int stuckTicks;
    /**
     * Horizontal position at the last 10-tick progress sample, first seeded from the position at
     * construction.
     */
    private double lastProgressX;
    private double lastProgressZ;

    public SmilingEndFinalFormEntity(EntityType<? extends SmilingEndFinalFormEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 400;
        this.attackCooldown = 0;
        this.blockBreakCooldown = 0;
        this.stuckTicks = 0;
        this.m_21530_();
        this.f_19811_ = true;
        this.getPersistentData().m_128379_(FINAL_FORM_TAG, true);
        this.lastProgressX = this.m_20185_();
        this.lastProgressZ = this.m_20189_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 600.0D)
                .m_22268_(Attributes.f_22279_, 0.48D)
                .m_22268_(Attributes.f_22277_, 80.0D)
                .m_22268_(Attributes.f_22281_, ATTACK_DAMAGE)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 18.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registered with 0, so the predicate has a value before any server update syncs it.
        this.f_19804_.m_135372_(DATA_ATTACK_COOLDOWN, 0);
    }

    @Override
    protected void m_8099_() {
        // These goals only float, look around and retaliate. Chasing, pathing, breaking and
        // striking are all done by hand in the update method.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 64.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Immune to all damage; it only leaves once its despawn time is reached.
        return false;
    }

    @Override
    protected boolean m_8028_() {
        return false;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below runs only on a server level. Client copies run just the parent update
        // and animation.
        if (this.m_9236_().f_46443_ || !(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        this.getPersistentData().m_128379_(FINAL_FORM_TAG, true);
        long despawnAt = this.getPersistentData().m_128454_(DESPAWN_AT_TAG);
        // A missing or non-positive deadline becomes now + 2400. For example, at game time 10,000
        // it is set to 12,400, and the entity is removed on the first update at or after that
        // time.
        if (despawnAt <= 0L) {
            despawnAt = level.m_46467_() + DESPAWN_FALLBACK_TICKS;
            this.getPersistentData().m_128356_(DESPAWN_AT_TAG, despawnAt);
        } else if (level.m_46467_() >= despawnAt) {
            this.m_146870_();
            return;
        }

        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }
        if (this.blockBreakCooldown > 0) {
            this.blockBreakCooldown--;
        }
        // Synced after the decrements, so the client-side predicate sees the countdown.
        this.f_19804_.m_135381_(DATA_ATTACK_COOLDOWN, this.attackCooldown);

        ServerPlayer target = findTarget(level);
        if (target == null) {
            // With no qualifying player the path stops and the update ends here, so no teleport,
            // crushing or strike happens. The cooldowns have still counted down.
            this.m_21573_().m_26573_();
            return;
        }

        this.m_6710_(target);
        this.m_21561_(true);
        double distanceToTarget = this.m_20270_(target);
        // Teleport near the target when it is too far away or too far above or below.
        if (distanceToTarget > 92.0D || Math.abs(target.m_20186_() - this.m_20186_()) > 18.0D) {
            // The landing spot is the heightmap surface above the target's column, shifted by a
            // random X/Z offset and raised one block, or the target's own position when that
            // surface is more than 18 blocks above it.
            BlockPos recover = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.m_274561_(target.m_20185_(), target.m_20186_(), target.m_20189_()))
                    .m_7918_(this.m_9236_().f_46441_.m_188503_(7) - 3, 1, this.m_9236_().f_46441_.m_188503_(7) - 3);
            // Example: a target at Y 20 whose column surface gives Y 71 after the offset differs
            // by 51, which exceeds 18, so the target's own block is used.
            if (recover.m_123342_() - target.m_20186_() > 18.0D) {
                recover = BlockPos.m_274561_(target.m_20185_(), target.m_20186_(), target.m_20189_());
            }
            // Lands on the block centre in X and Z and keeps the current rotation.
            this.m_7678_(recover.m_123341_() + 0.5D, recover.m_123342_(), recover.m_123343_() + 0.5D, this.m_146908_(), this.m_146909_());
        }

        Vec3 towardTarget = target.m_20182_().m_82546_(this.m_20182_());
        Vec3 horizontal = new Vec3(towardTarget.f_82479_, 0.0D, towardTarget.f_82481_);
        // Skipped when the target is within about 0.01 blocks horizontally, where no direction
        // exists. Then no facing, pathing, hopping or stuck handling happens this update.
        if (horizontal.m_82556_() > 0.0001D) {
            Vec3 direction = horizontal.m_82541_();
            // atan2(z, x) in degrees minus 90. A target straight along +Z gives atan2(1, 0) = 90
            // degrees, so the yaw is 0.
            float yaw = (float) Math.toDegrees(Mth.m_14136_(direction.f_82481_, direction.f_82479_)) - 90.0F;
            this.m_146922_(yaw);
            this.m_5616_(yaw);
            this.m_5618_(yaw);
            this.f_19859_ = yaw;
            this.f_20884_ = yaw;
            this.f_20886_ = yaw;
            this.m_21563_().m_24960_(target, 90.0F, 60.0F);

            // Re-paths every fourth tick, or at once when m_26571_ reports true. Speed is 2.15
            // beyond 48 blocks and 1.96 otherwise.
            if (this.f_19797_ % NAVIGATION_UPDATE_INTERVAL == 0 || this.m_21573_().m_26571_()) {
                this.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), distanceToTarget > 48.0D ? 2.15D : 1.96D);
            }
            // && binds tighter than ||, so this fires when f_19862_ is set, or when m_26571_ holds
            // and the target is over 6 away. In both cases m_20096_ must also be true.
            if ((this.f_19862_ || this.m_21573_().m_26571_() && this.m_20270_(target) > 6.0F) && this.m_20096_()) {
                // Velocity becomes 0.38 along the horizontal direction and 0.74 upward.
                this.m_20334_(direction.f_82479_ * 0.38D, 0.74D, direction.f_82481_ * 0.38D);
                this.f_19812_ = true;
            }

            if (this.f_19797_ % 10 == 0) {
                // Squared horizontal movement since the last sample. Moving 0.3 in X and 0.3 in Z
                // gives 0.18, below 0.24 (about 0.49 blocks), so it counts as stuck.
                double movedSqr = (this.m_20185_() - this.lastProgressX) * (this.m_20185_() - this.lastProgressX)
                        + (this.m_20189_() - this.lastProgressZ) * (this.m_20189_() - this.lastProgressZ);
                if (movedSqr < 0.24D && this.m_20270_(target) > 8.0F) {
                    this.stuckTicks += 10;
                } else {
                    this.stuckTicks = Math.max(0, this.stuckTicks - 10);
                }
                this.lastProgressX = this.m_20185_();
                this.lastProgressZ = this.m_20189_();
            }
            // Two stuck samples in a row reach 20 and trigger the jump. One good sample cancels
            // one stuck sample.
            if (this.stuckTicks >= 20) {
                // The heightmap column is taken 6 blocks ahead toward the target, queried from the
                // target's Y.
                BlockPos recoverPos = level.m_5452_(
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        BlockPos.m_274561_(this.m_20185_() + direction.f_82479_ * 6.0D, target.m_20186_(), this.m_20189_() + direction.f_82481_ * 6.0D)
                ).m_7494_();
                this.m_7678_(recoverPos.m_123341_() + 0.5D, recoverPos.m_123342_(), recoverPos.m_123343_() + 0.5D, yaw, 0.0F);
                this.stuckTicks = 0;
            }
        }

        // Crushing runs when f_19862_ is set, while any stuck count remains, or within 12 blocks.
        // It is throttled by blockBreakCooldown.
        boolean shouldCrushBlocks = this.f_19862_ || this.stuckTicks > 0 || distanceToTarget <= 12.0D;
        if (shouldCrushBlocks && this.blockBreakCooldown <= 0) {
            breakTowardTarget(level, target);
            this.blockBreakCooldown = 3;
        }

        // Reach test: this box grown by 0.9, 0.8 and 0.9 overlapping the target's box, or a
        // distance of 4.2 or less.
        boolean canStrike = this.m_20191_().m_82377_(0.9D, 0.8D, 0.9D).m_82381_(target.m_20191_())
                || this.m_20270_(target) <= 4.2F;
        if (canStrike && this.attackCooldown <= 0) {
            // The predicate shows the attack clip while the synced value is above 12. That covers
            // the hit update (24) through the value 13, which is 12 updates.
            this.attackCooldown = 24;
            this.f_19804_.m_135381_(DATA_ATTACK_COOLDOWN, this.attackCooldown);
            this.m_21011_(InteractionHand.MAIN_HAND, true);
            target.f_19802_ = 0;
            level.m_5594_(null, target.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.CAUGHT_SMILING_END_JUMPSCARE_ID),
                    SoundSource.HOSTILE, 2.4F, 1.0F);
            target.m_6469_(target.m_269291_().m_269333_(this), STRIKE_DAMAGE);
        }
    }

    /**
     * Linear scan keeping the smallest m_20280_ value. A tie keeps the earlier player, and null is
     * returned when the list is empty or every player is skipped.
     */
    private ServerPlayer findTarget(ServerLevel level) {
        ServerPlayer nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (ServerPlayer player : level.m_6907_()) {
            if (!player.m_6084_() || player.m_5833_() || player.m_7500_()) {
                continue;
            }
            double distance = this.m_20280_(player);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = player;
            }
        }
        return nearest;
    }

    private void breakTowardTarget(ServerLevel level, LivingEntity target) {
        Vec3 towardTarget = target.m_20182_().m_82546_(this.m_20182_());
        Vec3 horizontal = new Vec3(towardTarget.f_82479_, 0.0D, towardTarget.f_82481_);
        // When the target is nearly straight above or below, the direction is built from the
        // current m_146908_ value instead.
        if (horizontal.m_82556_() < 0.0001D) {
            horizontal = Vec3.m_82498_(0.0F, this.m_146908_());
        } else {
            horizontal = horizontal.m_82541_();
        }

        // The bounding box is grown by 3.2, 2.0 and 3.2, then adjusted 4.6 blocks along the target
        // direction and 2.8 upward.
        AABB breakBox = this.m_20191_()
                .m_82377_(3.2D, 2.0D, 3.2D)
                .m_82369_(horizontal.m_82490_(4.6D))
                .m_82363_(0.0D, 2.8D, 0.0D);
        Set<BlockPos> broken = new HashSet<>();
        // Visits block positions between the floored corners of the break box.
        for (BlockPos pos : BlockPos.m_121976_(
                Mth.m_14107_(breakBox.f_82288_), Mth.m_14107_(breakBox.f_82289_), Mth.m_14107_(breakBox.f_82290_),
                Mth.m_14107_(breakBox.f_82291_), Mth.m_14107_(breakBox.f_82292_), Mth.m_14107_(breakBox.f_82293_)
        )) {
            // At most 54 blocks per call. Only successful breaks enter the set, so skipped or
            // failed positions don't use the budget.
            if (broken.size() >= 54) {
                break;
            }
            BlockState state = level.m_8055_(pos);
            if (!canCrush(state)) {
                continue;
            }
            if (level.m_46953_(pos, false, this)) {
                broken.add(pos.m_7949_());
            }
        }

        if (!broken.isEmpty()) {
            // The sounds play at one broken position. With a HashSet, which position that is is
            // not defined.
            BlockPos soundPos = broken.iterator().next();
            level.m_5594_(null, soundPos, SmileyExpansionContent.sound(BREAKING_BLOCKS_SOUND_ID), SoundSource.HOSTILE, 2.6F, 0.92F);
            level.m_5594_(null, soundPos, SmileyExpansionContent.sound(BLOCK_BREAK_SOUND_ID), SoundSource.HOSTILE, 2.1F, 0.96F + level.f_46441_.m_188501_() * 0.08F);
        }
    }

    /**
     * Three filters in order: two state checks, an explicit block exclusion list, then a
     * non-negative destroy speed together with at least one listed tag.
     */
    private boolean canCrush(BlockState state) {
        if (state.m_60795_() || !state.m_60819_().m_76178_()) {
            return false;
        }
        if (state.m_60713_(Blocks.f_50752_)
                || state.m_60713_(Blocks.f_50375_)
                || state.m_60713_(Blocks.f_50258_)
                || state.m_60713_(Blocks.f_50272_)
                || state.m_60713_(Blocks.f_50447_)
                || state.m_60713_(Blocks.f_50448_)
                || state.m_60713_(Blocks.f_50677_)
                || state.m_60713_(Blocks.f_50678_)
                || state.m_60713_(Blocks.f_152480_)) {
            return false;
        }

        float destroySpeed = state.m_60800_(this.m_9236_(), BlockPos.f_121853_);
        // A negative destroy speed rejects the block even when it carries a listed tag.
        return destroySpeed >= 0.0F
                && (state.m_204336_(BlockTags.f_13106_)
                || state.m_204336_(BlockTags.f_13090_)
                || state.m_204336_(BlockTags.f_13035_)
                || state.m_204336_(BlockTags.f_144274_)
                || state.m_204336_(BlockTags.f_13061_)
                || state.m_204336_(BlockTags.f_13089_)
                || state.m_204336_(BlockTags.f_13029_)
                || state.m_204336_(BlockTags.f_198156_)
                || state.m_204336_(BlockTags.f_13047_)
                || state.m_204336_(BlockTags.f_13031_)
                || state.m_204336_(BlockTags.f_13030_)
                || state.m_204336_(BlockTags.f_13032_)
                || state.m_204336_(BlockTags.f_13103_)
                || state.m_204336_(BlockTags.f_13039_)
                || state.m_204336_(BlockTags.f_13036_)
                || state.m_204336_(BlockTags.f_13034_)
                || state.m_204336_(BlockTags.f_13041_)
                || state.m_204336_(BlockTags.f_13073_));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The marker is always written, and the deadline only when positive, matching the update's
        // rule for an unset value.
        tag.m_128379_(FINAL_FORM_TAG, true);
        long despawnAt = this.getPersistentData().m_128454_(DESPAWN_AT_TAG);
        if (despawnAt > 0L) {
            tag.m_128356_(DESPAWN_AT_TAG, despawnAt);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is copied back only when present. A missing deadline is filled in with the
        // 2400-tick fallback on the next server update.
        if (tag.m_128471_(FINAL_FORM_TAG)) {
            this.getPersistentData().m_128379_(FINAL_FORM_TAG, true);
        }
        if (tag.m_128441_(DESPAWN_AT_TAG)) {
            this.getPersistentData().m_128356_(DESPAWN_AT_TAG, tag.m_128454_(DESPAWN_AT_TAG));
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 2-tick transition; the predicate picks the clip again on every evaluation.
        controllers.add(new AnimationController<>(this, "controller", 2, this::predicate));
    }

    private PlayState predicate(AnimationState<SmilingEndFinalFormEntity> state) {
        // Reads the synced value, because on client copies the update returns early and
        // attackCooldown stays 0.
        if (this.f_19804_.m_135370_(DATA_ATTACK_COOLDOWN) > 12) {
            state.setAnimation(ATTACK);
        } else {
            state.setAnimation(IDLE);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
