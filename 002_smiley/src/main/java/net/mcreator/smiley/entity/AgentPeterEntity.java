/*
 * Runs a boss fight that stays dormant until woken. The client reads only two synced values,
 * ACTIVE and PROCEDURE, to choose a GeckoLib animation. tryActivate wakes the boss and records the
 * fight in AgentPeterWorldData. From then on, the per-tick method walks a fixed priority ladder:
 * intro countdown, a one-off dialogue pause, forcefield, an ongoing dash, the cannon, dynamite,
 * hand-beam and lightning attacks, and finally pursuit of a target. Each attack has a begin method
 * that sets a duration counter and cooldowns, plus a tick step that runs it down, while
 * tickCommonCooldowns lowers every cooldown once on each awake tick. Hits land only while no
 * forcefield is up and only if they trace back to this mod's items or entity types, and the fight
 * counters round-trip through NBT.
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.SmileyMod;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.network.AnnouncementPacket;
import net.mcreator.smiley.network.BossMusicPacket;
import net.mcreator.smiley.network.CameraSequencePacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.system.AgentDavidSystem;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AgentPeterEntity extends Monster implements GeoEntity {
    /**
     * Shared gap in ticks. Each begin method writes it into attackCooldownTicks and into its own
     * per-attack cooldown, so after any attack nothing new starts for 240 ticks, and the same
     * attack waits at least that long.
     */
    private static final int ATTACK_COOLDOWN_TICKS = 240;
    /**
     * Ticks between dash sequences. It is reset by beginDash and on activation, and counted down
     * by tickCommonCooldowns.
     */
    private static final int DASH_INTERVAL_TICKS = 260;
    /**
     * Written to dashBurstDelayTicks after each dash. It is shorter than the 14-tick dash and both
     * count down together, so the next dash of a burst is ready by the time the current one ends.
     */
    private static final int DASH_BURST_DELAY_TICKS = 7;
    /**
     * Length of one hand beam. The beam draws red while more than half of it (27 ticks) remains,
     * and white after that.
     */
    private static final int HAND_BEAM_DURATION_TICKS = 54;

    /**
     * Synced to clients; false means dormant. isDormant inverts it, so the false registered in
     * m_8097_ makes every new instance start dormant.
     */
    private static final EntityDataAccessor<Boolean> ACTIVE = SynchedEntityData.m_135353_(AgentPeterEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced name of the current move. predicate maps it to an animation, and the tick logic also
     * reads it to tell whether a dash is still running. An empty string means no move.
     */
    private static final EntityDataAccessor<String> PROCEDURE = SynchedEntityData.m_135353_(AgentPeterEntity.class, EntityDataSerializers.f_135030_);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE_WHEN_ICE_BROKEN_TILL_ACTIVATION");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    /**
     * RUN and WALK both loop "walk", so the speed test in predicate does not change the clip
     * shown.
     */
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation GUN_GRAB = RawAnimation.begin().thenLoop("grab_gun");
    private static final RawAnimation DYNAMITE_THROW = RawAnimation.begin().thenPlay("dynamite_throw");
    private static final RawAnimation DASH = RawAnimation.begin().thenPlay("dash");
    private static final RawAnimation LASER_THROW = RawAnimation.begin().thenLoop("laser_throw_red_white");
    private static final RawAnimation LASER_BEAM_THROW = RawAnimation.begin().thenPlay("laser_beam_throw");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Red progress bar. updateBossBar manages its viewers and fill, and it is cleared on death and
     * on removal.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(Component.m_237113_("AGENT PETER"), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);

    /**
     * Counts down from 1000 during the intro. While it is above zero the boss stands still, and
     * only intro lines and music play.
     */
    private int introTicks;
    /**
     * Global gate for starting any attack or forcefield. The initial 90 only applies before
     * activation, because tryActivate replaces it with 240.
     */
    private int attackCooldownTicks = 90;
    private int dashCooldownTicks = DASH_INTERVAL_TICKS;
    private int dashTicks;
    private int dashBurstRemaining;
    private int dashBurstDelayTicks;
    /**
     * The per-attack cooldowns start staggered by 0, 20, 30 and 60 ticks past half the shared gap.
     * tryActivate overwrites them all with 240.
     */
    private int cannonCooldownTicks = ATTACK_COOLDOWN_TICKS / 2;
    private int dynamiteCooldownTicks = ATTACK_COOLDOWN_TICKS / 2 + 20;
    private int handBeamCooldownTicks = ATTACK_COOLDOWN_TICKS / 2 + 30;
    private int handBeamTicks;
    private int lightningCooldownTicks = ATTACK_COOLDOWN_TICKS / 2 + 60;
    /**
     * A forcefield starts once this reaches zero and the attack gate is open. 1600 ticks is the
     * full period between forcefields.
     */
    private int forcefieldCooldownTicks = 1600;
    private int forcefieldTicks;
    private int cannonTicks;
    private int cannonShotsRemaining;
    private int dynamiteTicks;
    private int dynamitesRemaining;
    private int lightningTicks;
    private float cannonAngle;
    /**
     * Last aim point of the hand beam, kept as three doubles so it can be saved. It is still drawn
     * and exploded there if no player is found on later ticks.
     */
    private double handBeamX;
    private double handBeamY;
    private double handBeamZ;
    /**
     * Set by startBossMusic. It is reset on activation and on load, so music packets go out again.
     */
    private boolean bossMusicStarted;
    /**
     * Makes the timed dialogue run at most once per fight; the flag is saved with the entity.
     */
    private boolean favorDialoguePlayed;
    /**
     * Counts the 80-tick dialogue pause down to the forcefield.
     */
    private int favorDialogueTicks;
    /**
     * Attack slot that tryStartNextAttack tries first: 0 dynamite, 1 cannon, 2 hand beam, 3
     * lightning.
     */
    private int nextAttackIndex;

    public AgentPeterEntity(EntityType<? extends AgentPeterEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 120;
        this.m_21530_();
    }

    /**
     * The first value, 850, is the maximum health that ensureBossHealth puts back if anything
     * changes it.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 850D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22277_, 96D)
                .m_22268_(Attributes.f_22278_, 1D)
                .m_22268_(Attributes.f_22284_, 12D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ACTIVE, false);
        this.f_19804_.m_135372_(PROCEDURE, "");
    }

    @Override
    protected void m_8099_() {
        // Goals cover only floating, wandering and looking around. Pursuit, dashing and attacks
        // come from the tick method.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 24F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Retaliation target. The tick method also sets the nearest player within 80 blocks as
        // target each time it reaches the pursuit stage.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    /**
     * Keeps the synced flag and the m_21557_ and m_20331_ switches in step. The load path calls
     * this too, so a boss saved while dormant comes back dormant.
     */
    public void setDormant(boolean dormant) {
        this.f_19804_.m_135381_(ACTIVE, !dormant);
        this.m_21557_(dormant);
        this.m_20331_(dormant);
    }

    public boolean isDormant() {
        return !this.f_19804_.m_135370_(ACTIVE);
    }

    /**
     * Wakes the boss only on a ServerLevel, only while it is dormant, and only if the player is
     * within 8 blocks. It returns false otherwise, so callers can tell whether anything happened.
     */
    public boolean tryActivate(Player player) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return false;
        }
        if (!this.isDormant() || this.m_20270_(player) > 8.0F) {
            return false;
        }
        // Every counter is reset below, so a boss that is woken again starts the fight from a
        // clean state rather than from leftovers of the previous one.
        this.setDormant(false);
        this.introTicks = 1000;
        this.attackCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.dashCooldownTicks = DASH_INTERVAL_TICKS;
        this.dashTicks = 0;
        this.dashBurstRemaining = 0;
        this.dashBurstDelayTicks = 0;
        this.cannonCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.dynamiteCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.handBeamCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.handBeamTicks = 0;
        this.lightningCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.bossMusicStarted = false;
        this.favorDialoguePlayed = false;
        this.favorDialogueTicks = 0;
        this.forcefieldTicks = 0;
        this.forcefieldCooldownTicks = 1600;
        // A random slot 0 to 3 makes the opening attack vary from fight to fight.
        this.nextAttackIndex = this.f_19796_.m_188503_(4);
        this.setProcedure("idle");
        this.setGunEquipped(false);
        this.m_21573_().m_26573_();
        // Records the fight in level-wide data. activationTick feeds the 1800-tick timer in
        // handleTimedVoicelines.
        AgentPeterWorldData data = AgentPeterWorldData.get(serverLevel);
        data.setGenerated(true);
        data.setActive(true);
        data.setAuxiliarySpawnDone(false);
        data.setAuxiliarySpawnWave(0);
        data.setActivationTick(serverLevel.m_46467_());
        // Both activation sounds go to every player in the level, not just the one who woke the
        // boss.
        for (ServerPlayer other : serverLevel.m_6907_()) {
            other.m_6330_(SmileyExpansionContent.sound(SmileyExpansionContent.AGENT_PETER_START_ID), SoundSource.AMBIENT, 7.2F, 1.0F);
            other.m_6330_(SmileyExpansionContent.sound(SmileyExpansionContent.AGENT_PETER_WHEN_ACTIVATED_ID), SoundSource.AMBIENT, 1.35F, 1.0F);
        }
        if (player instanceof ServerPlayer serverPlayer) {
            // Only the activating player gets the camera sequence, and its length of 1000 matches
            // introTicks.
            SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new CameraSequencePacket(true, this.m_19879_(), 1000));
        }
        broadcastActionbarLine(serverLevel, "[Agent Peter]: \"All systems online.\"");
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // While the forcefield runs, every hit is refused by returning false without calling
        // super. After that, any hit not traced to this mod is refused the same way.
        if (this.forcefieldTicks > 0) {
            return false;
        }
        // Only damage dealt by this mod's weapons or entities is accepted.
        if (!this.isSmileyWeaponDamage(source)) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Per-tick fight logic, run only when the level is a ServerLevel, shaped as a priority ladder.
     * Each busy stage handles the tick and returns early, so at most one attack runs at a time.
     * The order is: dormant, intro, favor dialogue, timed voiceline, dash, cannon, dynamite, hand
     * beam, lightning, then targeting. The forcefield stage is the exception: it counts down and
     * falls through.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            return;
        }
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
        // Runs before the dormant check, so health and the bar are corrected even while the boss
        // sleeps.
        this.ensureBossHealth();
        this.updateBossBar(serverLevel);
        // The gun is held exactly while the cannon runs. cannonTicks is not saved, so after a
        // reload this line empties the hand.
        this.setGunEquipped(this.cannonTicks > 0);
        // Shield dust is drawn every fifth tick while the forcefield is up.
        if (this.forcefieldTicks > 0 && this.f_19797_ % 5 == 0) {
            DustParticleOptions shieldDust = new DustParticleOptions(new Vector3f(0.05F, 0.35F, 1.0F), 1.35F);
            serverLevel.m_8767_(shieldDust, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 14, 1.8D, 1.1D, 1.8D, 0.02D);
        }
        // A dormant boss is held in place each tick and returns before tickCommonCooldowns, so
        // none of its cooldowns advance.
        if (this.isDormant()) {
            this.m_20256_(Vec3.f_82478_);
            this.m_21573_().m_26573_();
            this.m_146922_(this.f_20885_);
            return;
        }
        // introTicks at or below 600 means at least 400 intro ticks have passed. After the intro
        // introTicks stays at 0, so this check also resends the music after a reload clears the
        // flag.
        if (this.introTicks <= 600 && !this.bossMusicStarted) {
            this.startBossMusic(serverLevel);
        }
        if (this.introTicks > 0) {
            this.introTicks--;
            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);
            this.handleIntroMessages();
            // Clearing the procedure on the last intro tick moves the animation from "idle" to the
            // movement-based fallback.
            if (this.introTicks == 0) {
                this.setProcedure("");
            }
            this.tickCommonCooldowns();
            return;
        }
        // Favor dialogue pause: 80 ticks standing still, a second line at the halfway mark (40),
        // then the forcefield when the counter reaches zero.
        if (this.favorDialogueTicks > 0) {
            this.favorDialogueTicks--;
            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);
            if (this.favorDialogueTicks == 40) {
                broadcastActionbarLine(serverLevel, "[Agent Peter]: \"Why can't you understand?\"");
            }
            if (this.favorDialogueTicks <= 0) {
                this.beginForcefield();
            }
            this.tickCommonCooldowns();
            return;
        }
        // Returns true only on the tick the dialogue starts. Later ticks of the pause are handled
        // by the favorDialogueTicks stage above.
        if (this.handleTimedVoicelines()) {
            this.tickCommonCooldowns();
            return;
        }
        // Unlike the other stages this one does not return, so an ongoing dash burst and running
        // attacks still get their turn. Fresh dashes and new attacks are blocked below while it is
        // above zero.
        if (this.forcefieldTicks > 0) {
            this.forcefieldTicks--;
            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);
        }

        // The dash keeps facing the nearest player within 80 blocks. The tick falls through only
        // when the counter hits zero with "dash_peter" still set; it then clears the procedure,
        // which lets the next dash of a burst launch on that same tick.
        if (this.dashTicks > 0) {
            this.dashTicks--;
            Player dashTarget = this.m_9236_().m_45930_(this, 80D);
            if (dashTarget != null) {
                this.m_21563_().m_24960_(dashTarget, 30.0F, 30.0F);
            }
            if (this.dashTicks > 0 || !"dash_peter".equals(this.f_19804_.m_135370_(PROCEDURE))) {
                this.tickCommonCooldowns();
                return;
            }
            this.setProcedure("");
        }

        // Each attack stage owns the tick until its own counter runs out.
        if (this.cannonTicks > 0) {
            this.tickCannon();
            this.tickCommonCooldowns();
            return;
        }

        if (this.dynamiteTicks > 0) {
            this.tickDynamite();
            this.tickCommonCooldowns();
            return;
        }

        if (this.handBeamTicks > 0) {
            this.tickHandBeam();
            this.tickCommonCooldowns();
            return;
        }

        // Lightning has no tick helper. Its markers were already placed by beginLightning, so this
        // stage only adds 2 to the yaw each tick for 75 ticks.
        if (this.lightningTicks > 0) {
            this.lightningTicks--;
            this.rotateWhileFiring();
            if (this.lightningTicks <= 0) {
                this.setProcedure("");
            }
            this.tickCommonCooldowns();
            return;
        }

        // Pursuit stage: the nearest player within 80 blocks becomes the target. With no such
        // player, the boss only clears its procedure and waits.
        Player target = this.m_9236_().m_45930_(this, 80D);
        if (target != null) {
            this.m_6710_(target);
        }
        if (target == null) {
            this.setProcedure("");
            this.tickCommonCooldowns();
            return;
        }

        // Remaining dashes of a burst ignore the forcefield, unlike the fresh dash below.
        if (this.dashBurstRemaining > 0 && this.dashBurstDelayTicks <= 0) {
            this.launchDashBurst(target);
            this.tickCommonCooldowns();
            return;
        }
        // A ready dash outranks a ready attack.
        if (this.forcefieldTicks <= 0 && this.dashCooldownTicks <= 0) {
            this.beginDash(target);
            this.tickCommonCooldowns();
            return;
        }

        // tryStartNextAttack may also pick the forcefield. If every attack is still cooling down
        // it returns false, and the boss moves instead.
        if (this.forcefieldTicks <= 0 && this.attackCooldownTicks <= 0 && this.tryStartNextAttack(target)) {
            this.tickCommonCooldowns();
            return;
        }

        // Approach speed steps down with distance: beyond 24 blocks 1.02, beyond 8 it is 0.86,
        // beyond 4 it is 0.58, and within 4 the boss stops. For example, a player 10 blocks away
        // gets 0.86.
        double distance = this.m_20270_(target);
        this.setProcedure("");
        // When m_20072_() is true, the boss also gets a direct velocity push toward the target and
        // a faster 1.28 speed. The push is 0.14 horizontally plus 0.06 upward each tick, and it is
        // skipped if the direction is near zero.
        if (this.m_20072_()) {
            Vec3 direction = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            if (direction.m_82556_() > 1.0E-3D) {
                this.m_20256_(this.m_20184_().m_82520_(direction.f_82479_ * 0.14D, 0.06D, direction.f_82481_ * 0.14D));
                this.f_19864_ = true;
            }
            this.m_21573_().m_5624_(target, 1.28D);
        } else if (distance > 24D) {
            this.m_21573_().m_5624_(target, 1.02D);
        } else if (distance > 8D) {
            this.m_21573_().m_5624_(target, 0.86D);
        } else if (distance > 4D) {
            this.m_21573_().m_5624_(target, 0.58D);
        } else {
            this.m_21573_().m_26573_();
        }
        this.m_21563_().m_24960_(target, 30.0F, 30.0F);
        this.tickCommonCooldowns();
    }

    /**
     * elapsed is the number of ticks since activation, 1000 minus what is left. Four one-shot
     * lines are tied to elapsed 0, 100, 200 and 300. From 520 on, four longer lines each repeat
     * every 20 ticks for 120 ticks; for example, the 520 line is sent at 520, 540, …, 620, six
     * times in all.
     */
    private void handleIntroMessages() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        int elapsed = 1000 - this.introTicks;
        // Boss music starts 400 ticks into the intro. The flag is cleared on load, so a reload sends
        // it again.
        if (elapsed >= 400 && !this.bossMusicStarted) {
            this.startBossMusic(serverLevel);
        }
        if (elapsed == 0) {
            broadcastActionbarLine(serverLevel, "[Agent Peter]: \"All systems online.\"");
        } else if (elapsed == 100) {
            broadcastActionbarLine(serverLevel, "[Agent Peter]: \"Mission still active.\"");
        } else if (elapsed == 200) {
            broadcastActionbarLine(serverLevel, "[Agent Peter]: \"... No.\"");
        } else if (elapsed == 300) {
            broadcastActionbarLine(serverLevel, "[Agent Peter]: \"I made a mistake coming here.\"");
        }
        this.broadcastIntroSegment(serverLevel, elapsed, 520, "[Agent Peter]: \"I was built to destroy... but why do I yearn to live?\"");
        this.broadcastIntroSegment(serverLevel, elapsed, 640, "[Agent Peter]: \"I can hear you, God.\"");
        this.broadcastIntroSegment(serverLevel, elapsed, 760, "[Agent Peter]: \"I shall kill your entropy.\"");
        this.broadcastIntroSegment(serverLevel, elapsed, 880, "[Agent Peter]: \"You... you're part of the Gazers, aren't you?\"");
    }

    /**
     * Starts the favor dialogue once per fight, 1800 ticks after activation. The start is measured
     * by comparing the level's current tick with the tick stored in AgentPeterWorldData. A stored
     * tick of zero or less counts as no activation, and nothing happens.
     */
    private boolean handleTimedVoicelines() {
        if (this.favorDialoguePlayed || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return false;
        }
        AgentPeterWorldData data = AgentPeterWorldData.get(serverLevel);
        long activationTick = data.getActivationTick();
        if (activationTick <= 0L) {
            return false;
        }
        long elapsedSinceFight = serverLevel.m_46467_() - activationTick;
        if (elapsedSinceFight < 1800L) {
            return false;
        }
        this.favorDialoguePlayed = true;
        this.favorDialogueTicks = 80;
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
        serverLevel.m_5594_(null, this.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.AGENT_PETER_VOICELINE1_ID), SoundSource.AMBIENT, 1.5F, 1.0F);
        broadcastActionbarLine(serverLevel, "[Agent Peter]: \"I'm doing you a favor.\"");
        return true;
    }

    /**
     * Starts a burst of three dashes. The first launches now, which leaves dashBurstRemaining at 2
     * for the pursuit stage to launch, and the 260-tick dash interval restarts.
     */
    private void beginDash(Player target) {
        this.setProcedure("dash_peter");
        this.dashBurstRemaining = 3;
        this.dashBurstDelayTicks = 0;
        this.dashCooldownTicks = DASH_INTERVAL_TICKS;
        this.launchDashBurst(target);
    }

    /**
     * One dash: 14 ticks in the dash stage, a 7-tick gap timer, and a velocity of 2.30 along the
     * evasive direction plus 0.20 upward (1.75 when m_20072_() is true). The guard keeps the
     * remaining count from going below zero.
     */
    private void launchDashBurst(Player target) {
        this.setProcedure("dash_peter");
        this.dashTicks = 14;
        this.dashBurstDelayTicks = DASH_BURST_DELAY_TICKS;
        Vec3 direction = this.computeEvasiveDashDirection(target);
        this.m_20256_(direction.m_82490_(this.m_20072_() ? 1.75D : 2.30D).m_82520_(0.0D, 0.20D, 0.0D));
        this.f_19864_ = true;
        this.m_9236_().m_5594_(null, this.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.DASH_SOUND_1_ID), SoundSource.AMBIENT, 1.3F, 1.0F);
        if (this.dashBurstRemaining > 0) {
            this.dashBurstRemaining--;
        }
    }

    /**
     * Picks a ground-plane direction that strafes to a random side of the target while backing
     * away. flat is the unit vector toward the target, or +Z when the target is almost straight
     * above or below. side is flat turned 90 degrees either way. The backing weight is -0.9 within
     * 6 blocks and -0.45 otherwise. Example: a close target due +Z with side (-1,0,0) gives
     * (-1.05,0,-0.9), which normalizes to about (-0.76,0,-0.65).
     */
    private Vec3 computeEvasiveDashDirection(Player target) {
        Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_());
        Vec3 flat = new Vec3(toTarget.f_82479_, 0.0D, toTarget.f_82481_);
        if (flat.m_82556_() < 1.0E-3D) {
            flat = new Vec3(0.0D, 0.0D, 1.0D);
        } else {
            flat = flat.m_82541_();
        }
        Vec3 side = this.f_19796_.m_188499_()
                ? new Vec3(-flat.f_82481_, 0.0D, flat.f_82479_)
                : new Vec3(flat.f_82481_, 0.0D, -flat.f_82479_);
        double backWeight = this.m_20270_(target) < 6.0D ? -0.9D : -0.45D;
        Vec3 evasive = side.m_82490_(1.05D).m_82549_(flat.m_82490_(backWeight));
        if (evasive.m_82556_() < 1.0E-3D) {
            evasive = side;
        }
        return evasive.m_82541_();
    }

    /**
     * Cannon volley: 96 ticks standing and turning, 6 shots, the gun in hand, and both the global
     * and cannon cooldowns reset to 240.
     */
    private void beginCannon() {
        this.attackCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.cannonCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.cannonTicks = 96;
        this.cannonShotsRemaining = 6;
        this.cannonAngle = this.m_146908_();
        this.setProcedure("gun_grab");
        this.setGunEquipped(true);
        this.m_21573_().m_26573_();
    }

    /**
     * Turns 2.85 per tick, about 274 over the 96 ticks. It fires whenever the counter, after the
     * decrement, is a positive multiple of 14: 84, 70, 56, 42, 28 and 14, which is exactly 6
     * shots. Each shot follows the current yaw, so the volley sweeps around the boss.
     */
    private void tickCannon() {
        this.cannonTicks--;
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
        this.setProcedure("gun_grab");
        this.rotateWhileFiring(2.85F);
        if (this.cannonTicks > 0 && this.cannonShotsRemaining > 0 && this.cannonTicks % 14 == 0) {
            this.fireCannonProjectile();
            this.cannonShotsRemaining--;
        }
        if (this.cannonTicks <= 0) {
            this.setProcedure("");
            this.setGunEquipped(false);
        }
    }

    /**
     * Draws the beam on every other tick as a dotted line of dust from 1.65 above the boss to the
     * stored aim point. The step count is twice the length, clamped to 8..54; a 10-block beam
     * gives 20 steps and 21 particles, and a 40-block beam caps at 54. While more than 27 ticks
     * remain the dust is red and larger, with an extra particle at the end every fourth tick;
     * after that it is white.
     */
    private void drawHandBeam(ServerLevel serverLevel) {
        if (this.f_19797_ % 2 != 0) {
            return;
        }
        Vec3 origin = this.m_20182_().m_82520_(0.0D, 1.65D, 0.0D);
        Vec3 target = new Vec3(this.handBeamX, this.handBeamY, this.handBeamZ);
        Vec3 delta = target.m_82546_(origin);
        int steps = Math.max(8, Math.min(54, (int) (delta.m_82553_() * 2.0D)));
        boolean redPhase = this.handBeamTicks > HAND_BEAM_DURATION_TICKS / 2;
        DustParticleOptions laser = new DustParticleOptions(
                redPhase ? new Vector3f(1.0F, 0.0F, 0.0F) : new Vector3f(1.0F, 1.0F, 1.0F),
                redPhase ? 1.45F : 1.05F
        );
        for (int i = 0; i <= steps; i++) {
            Vec3 point = origin.m_82549_(delta.m_82490_((double) i / steps));
            serverLevel.m_8767_(laser, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.015D, 0.015D, 0.015D, 0.0D);
        }
        if (redPhase && this.f_19797_ % 4 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_123747_, target.f_82479_, target.f_82480_ + 0.1D, target.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Dynamite: 42 ticks, 4 throws, and both the global and dynamite cooldowns reset to 240.
     */
    private void beginDynamite() {
        this.attackCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.dynamiteCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.dynamiteTicks = 42;
        this.dynamitesRemaining = 4;
        this.setProcedure("dynamite_throw");
        this.m_21573_().m_26573_();
    }

    /**
     * Throws when the counter, after the decrement, is 34, 25, 16 or 7, so throws come 9 ticks
     * apart. The aim leads the nearest player within 80 blocks by four times their current motion;
     * with no player it falls back to a vector built from the boss's yaw. The vertical part is
     * raised by 0.25 and kept at least 0.25, so every throw has an upward component.
     */
    private void tickDynamite() {
        this.dynamiteTicks--;
        this.m_20256_(Vec3.f_82478_);
        if (this.dynamitesRemaining > 0 && (this.dynamiteTicks == 34 || this.dynamiteTicks == 25 || this.dynamiteTicks == 16 || this.dynamiteTicks == 7)) {
            Player target = this.m_9236_().m_45930_(this, 80D);
            Vec3 aim = target != null
                    ? target.m_20182_().m_82549_(target.m_20184_().m_82490_(4.0D)).m_82546_(this.m_20182_())
                    : Vec3.m_82498_(0.0F, this.m_146908_());
            AgentPeterDynamiteEntity dynamite = new AgentPeterDynamiteEntity(this.m_9236_(), this);
            dynamite.m_6034_(this.m_20185_(), this.m_20186_() + 1.6D, this.m_20189_());
            dynamite.m_6686_(aim.f_82479_, Math.max(0.25D, aim.f_82480_ + 0.25D), aim.f_82481_, 1.08F, 8.0F);
            this.m_9236_().m_7967_(dynamite);
            this.m_9236_().m_5594_(null, this.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.DYNAMITE_1_ID), SoundSource.AMBIENT, 1.0F, 1.0F);
            this.dynamitesRemaining--;
        }
        if (this.dynamiteTicks <= 0) {
            this.setProcedure("");
        }
    }

    /**
     * Locks the first aim point and plays the charge sound. tickHandBeam re-aims on each later
     * tick.
     */
    private void beginHandBeam(Player target) {
        this.attackCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.handBeamCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.handBeamTicks = HAND_BEAM_DURATION_TICKS;
        this.setProcedure("laser_throw_red_white");
        this.m_21573_().m_26573_();
        this.updateHandBeamTarget(target);
        this.m_9236_().m_5594_(null, this.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.ARM_CANNON_CHARGING_ID), SoundSource.AMBIENT, 1.12F, 1.0F);
    }

    /**
     * Re-aims each tick at the nearest player within 96 blocks. If there is none, the last stored
     * point is kept and the beam still ends there. The explosion happens on the tick the counter
     * reaches zero.
     */
    private void tickHandBeam() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        this.handBeamTicks--;
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
        this.setProcedure("laser_throw_red_white");
        Player target = this.m_9236_().m_45930_(this, 96D);
        if (target != null) {
            this.updateHandBeamTarget(target);
            this.m_21563_().m_24960_(target, 45.0F, 45.0F);
        }
        this.drawHandBeam(serverLevel);
        if (this.handBeamTicks <= 0) {
            this.explodeHandBeam(serverLevel);
            this.setProcedure("");
        }
    }

    /**
     * Area hit at the beam end. Players in a box reaching 3.2 horizontally and 2 vertically are
     * gathered, then only those whose squared distance is at most 14.5 (about 3.8 blocks) take 18.
     * Only Player entities are queried.
     */
    private void explodeHandBeam(ServerLevel serverLevel) {
        Vec3 beamTarget = new Vec3(this.handBeamX, this.handBeamY, this.handBeamZ);
        BlockPos impactPos = BlockPos.m_274446_(beamTarget);
        serverLevel.m_5594_(null, impactPos, SmileyExpansionContent.sound(SmileyExpansionContent.ARM_CANNON_SHOT_FOR_BOTH_ID), SoundSource.AMBIENT, 1.12F, 1.0F);
        serverLevel.m_8767_(ParticleTypes.f_123813_, beamTarget.f_82479_, beamTarget.f_82480_ + 0.15D, beamTarget.f_82481_, 2, 0.25D, 0.10D, 0.25D, 0.0D);
        AABB damageBox = new AABB(beamTarget, beamTarget).m_82377_(3.2D, 2.0D, 3.2D);
        for (Player player : serverLevel.m_45976_(Player.class, damageBox)) {
            if (player.m_20238_(beamTarget) > 14.5D) {
                continue;
            }
            player.m_6469_(serverLevel.m_269111_().m_269425_(), 18.0F);
        }
    }

    /**
     * Sets up a 75-tick spinning stage and places 29 markers around the target's position at this
     * moment. 24 go on a loose ring 10 to 34 blocks out, each angle nudged by up to 0.22 radians;
     * one goes on the target; and 4 go close in, 2 to 5.5 blocks out.
     */
    private void beginLightning(Player target) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        this.attackCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.lightningCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.lightningTicks = 75;
        this.setProcedure("laser_beam_throw");
        this.m_9236_().m_5594_(null, target.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.LASER_AGENT_PETER_START_ID), SoundSource.AMBIENT, 1.35F, 1.0F);
        int count = 24;
        for (int i = 0; i < count; i++) {
            double angle = Math.PI * 2.0D * i / count + this.f_19796_.m_188500_() * 0.22D;
            double radius = 10.0D + this.f_19796_.m_188500_() * 24.0D;
            this.spawnLightningMarker(serverLevel, target.m_20185_() + Math.cos(angle) * radius, target.m_20186_(), target.m_20189_() + Math.sin(angle) * radius);
        }
        this.spawnLightningMarker(serverLevel, target.m_20185_(), target.m_20186_(), target.m_20189_());
        for (int i = 0; i < 4; i++) {
            double angle = Math.PI * 2.0D * i / 4.0D + this.f_19796_.m_188500_() * 0.35D;
            double radius = 2.0D + this.f_19796_.m_188500_() * 3.5D;
            this.spawnLightningMarker(serverLevel, target.m_20185_() + Math.cos(angle) * radius, target.m_20186_(), target.m_20189_() + Math.sin(angle) * radius);
        }
    }

    /**
     * Moves each marker to the heightmap top at that column, ignoring leaves, and centres it on
     * the block. If the entity type yields null, nothing is spawned.
     */
    private void spawnLightningMarker(ServerLevel serverLevel, double x, double y, double z) {
        BlockPos pos = serverLevel.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.m_274561_(x, y, z));
        PeterLightningMarkerEntity marker = (PeterLightningMarkerEntity) SmileyExpansionContent.PETER_LIGHTNING_MARKER.m_20615_(serverLevel);
        if (marker != null) {
            marker.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.05D, pos.m_123343_() + 0.5D, 0.0F, 0.0F);
            serverLevel.m_7967_(marker);
        }
    }

    /**
     * Starts 120 ticks of refusing all hits. It also restarts the 1600-tick forcefield timer and
     * the global attack gate, and sets "idle" for the animation.
     */
    private void beginForcefield() {
        this.attackCooldownTicks = ATTACK_COOLDOWN_TICKS;
        this.forcefieldCooldownTicks = 1600;
        this.forcefieldTicks = 120;
        this.setProcedure("idle");
        this.m_21573_().m_26573_();
    }

    /**
     * Called once on every awake tick path, so each counter drops by one per tick and stops at
     * zero.
     */
    private void tickCommonCooldowns() {
        if (this.attackCooldownTicks > 0) {
            this.attackCooldownTicks--;
        }
        if (this.dashCooldownTicks > 0) {
            this.dashCooldownTicks--;
        }
        if (this.dashBurstDelayTicks > 0) {
            this.dashBurstDelayTicks--;
        }
        if (this.cannonCooldownTicks > 0) {
            this.cannonCooldownTicks--;
        }
        if (this.dynamiteCooldownTicks > 0) {
            this.dynamiteCooldownTicks--;
        }
        if (this.handBeamCooldownTicks > 0) {
            this.handBeamCooldownTicks--;
        }
        if (this.lightningCooldownTicks > 0) {
            this.lightningCooldownTicks--;
        }
        if (this.forcefieldCooldownTicks > 0) {
            this.forcefieldCooldownTicks--;
        }
    }

    /**
     * A forcefield that is due always wins. Otherwise the method tries up to four slots in
     * round-robin order from nextAttackIndex and starts the first whose own cooldown is zero, then
     * points nextAttackIndex at the slot after it. Example: with index 2, the hand beam still
     * cooling and lightning ready, it starts lightning and sets the index to 0.
     */
    private boolean tryStartNextAttack(Player target) {
        if (this.forcefieldCooldownTicks <= 0) {
            this.beginForcefield();
            return true;
        }
        for (int attempt = 0; attempt < 4; attempt++) {
            int attack = (this.nextAttackIndex + attempt) % 4;
            if (attack == 0 && this.dynamiteCooldownTicks <= 0) {
                this.nextAttackIndex = 1;
                this.beginDynamite();
                return true;
            }
            if (attack == 1 && this.cannonCooldownTicks <= 0) {
                this.nextAttackIndex = 2;
                this.beginCannon();
                return true;
            }
            if (attack == 2 && this.handBeamCooldownTicks <= 0) {
                this.nextAttackIndex = 3;
                this.beginHandBeam(target);
                return true;
            }
            if (attack == 3 && this.lightningCooldownTicks <= 0) {
                this.nextAttackIndex = 0;
                this.beginLightning(target);
                return true;
            }
        }
        return false;
    }

    /**
     * Visibility and fill (health over max, clamped to 0..1) update every tick. Every 20 ticks the
     * bar is reset and offered again to players within 120 blocks (14400 is 120 squared), so
     * players who walk away drop off at the next refresh.
     */
    private void updateBossBar(ServerLevel level) {
        this.bossEvent.m_8321_(!this.isDormant() && this.m_6084_());
        this.bossEvent.m_142711_(Mth.m_14036_(this.m_21223_() / this.m_21233_(), 0.0F, 1.0F));
        if (this.f_19797_ % 20 != 0) {
            return;
        }
        this.bossEvent.m_7706_();
        if (this.isDormant() || !this.m_6084_()) {
            return;
        }
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20280_(this) <= 14400.0D) {
                this.bossEvent.m_6543_(player);
            }
        }
    }

    private void setProcedure(String name) {
        this.f_19804_.m_135381_(PROCEDURE, name);
    }

    @Override
    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SmileyExpansionContent.sound(SmileyResourceLocation.of("smiley", "entities_death"));
    }

    /**
     * Marks the fight over in world data and schedules the death sound 60 ticks later at the
     * position taken now. Agent David is unlocked for the killer if it is a server player,
     * otherwise for the nearest server player within 48 blocks, otherwise for nobody. Every player
     * in the level then gets a music-stop packet and the defeat announcement.
     */
    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        this.bossEvent.m_7706_();
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            AgentPeterWorldData data = AgentPeterWorldData.get(serverLevel);
            data.setActive(false);
            data.setDefeated(true);
            BlockPos deathPos = this.m_20183_();
            SmileyMod.queueServerWork(60, () -> serverLevel.m_5594_(null, deathPos, SmileyExpansionContent.sound(SmileyExpansionContent.AGENT_PETER_DEATH_ID), SoundSource.AMBIENT, 1.5F, 1.0F));
            ServerPlayer unlockTarget = source.m_7639_() instanceof ServerPlayer serverPlayer ? serverPlayer : serverLevel.m_45930_(this, 48D) instanceof ServerPlayer nearest ? nearest : null;
            if (unlockTarget != null) {
                AgentDavidSystem.unlockAgentDavid(unlockTarget);
            }
            for (ServerPlayer player : serverLevel.m_6907_()) {
                SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new BossMusicPacket(false, this.m_19879_()));
                SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new AnnouncementPacket("AGENT PETER HAS BEEN DEFEATED", "", 120));
            }
        }
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    /**
     * Clears the bar and tells every player in the level to stop this entity's music before
     * handing off to super. The load path depends on this, because it resends the music
     * afterwards.
     */
    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        this.bossEvent.m_7706_();
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            for (ServerPlayer player : serverLevel.m_6907_()) {
                SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new BossMusicPacket(false, this.m_19879_()));
            }
        }
        super.m_142687_(reason);
    }

    /**
     * Restores the saved counters. Cannon, dynamite and lightning progress and their shot counts
     * are not read here, so those stages are idle after loading, while the saved cooldowns carry
     * on.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setDormant(tag.m_128471_("Dormant"));
        this.introTicks = tag.m_128451_("IntroTicks");
        this.attackCooldownTicks = tag.m_128451_("AttackCooldown");
        this.dashCooldownTicks = tag.m_128451_("DashCooldown");
        this.dashTicks = tag.m_128451_("DashTicks");
        this.dashBurstRemaining = tag.m_128451_("DashBurstRemaining");
        this.dashBurstDelayTicks = tag.m_128451_("DashBurstDelay");
        this.cannonCooldownTicks = tag.m_128451_("CannonCooldown");
        this.dynamiteCooldownTicks = tag.m_128451_("DynamiteCooldown");
        this.handBeamCooldownTicks = tag.m_128451_("HandBeamCooldown");
        this.handBeamTicks = tag.m_128451_("HandBeamTicks");
        this.lightningCooldownTicks = tag.m_128451_("LightningCooldown");
        this.forcefieldCooldownTicks = tag.m_128451_("ForcefieldCooldown");
        this.forcefieldTicks = tag.m_128451_("ForcefieldTicks");
        this.favorDialoguePlayed = tag.m_128471_("FavorDialoguePlayed");
        this.favorDialogueTicks = tag.m_128451_("FavorDialogueTicks");
        this.handBeamX = tag.m_128459_("HandBeamX");
        this.handBeamY = tag.m_128459_("HandBeamY");
        this.handBeamZ = tag.m_128459_("HandBeamZ");
        this.setProcedure(tag.m_128461_("Procedure"));
        // Clients stopped the music when this entity was removed, so it is sent again after loading.
        this.bossMusicStarted = false;
        this.nextAttackIndex = tag.m_128451_("NextAttackIndex");
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Keys written here must match those read in the load method above.
        super.m_7380_(tag);
        tag.m_128379_("Dormant", this.isDormant());
        tag.m_128405_("IntroTicks", this.introTicks);
        tag.m_128405_("AttackCooldown", this.attackCooldownTicks);
        tag.m_128405_("DashCooldown", this.dashCooldownTicks);
        tag.m_128405_("DashTicks", this.dashTicks);
        tag.m_128405_("DashBurstRemaining", this.dashBurstRemaining);
        tag.m_128405_("DashBurstDelay", this.dashBurstDelayTicks);
        tag.m_128405_("CannonCooldown", this.cannonCooldownTicks);
        tag.m_128405_("DynamiteCooldown", this.dynamiteCooldownTicks);
        tag.m_128405_("HandBeamCooldown", this.handBeamCooldownTicks);
        tag.m_128405_("HandBeamTicks", this.handBeamTicks);
        tag.m_128405_("LightningCooldown", this.lightningCooldownTicks);
        tag.m_128405_("ForcefieldCooldown", this.forcefieldCooldownTicks);
        tag.m_128405_("ForcefieldTicks", this.forcefieldTicks);
        tag.m_128379_("FavorDialoguePlayed", this.favorDialoguePlayed);
        tag.m_128405_("FavorDialogueTicks", this.favorDialogueTicks);
        tag.m_128347_("HandBeamX", this.handBeamX);
        tag.m_128347_("HandBeamY", this.handBeamY);
        tag.m_128347_("HandBeamZ", this.handBeamZ);
        tag.m_128359_("Procedure", this.f_19804_.m_135370_(PROCEDURE));
        tag.m_128379_("BossMusicStarted", this.bossMusicStarted);
        tag.m_128405_("NextAttackIndex", this.nextAttackIndex);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with a 3-tick blend, driven by predicate.
        controllers.add(new AnimationController<>(this, "controller", 3, this::predicate));
    }

    /**
     * Maps PROCEDURE to a clip, and "dinamite_throw" is accepted as a second spelling. Any other
     * value, including empty and "idle", falls through to movement: RUN when speed is above 0.02,
     * otherwise WALK, and IDLE when not moving.
     */
    private PlayState predicate(AnimationState<AgentPeterEntity> state) {
        String procedure = this.f_19804_.m_135370_(PROCEDURE);
        if ("gun_grab".equals(procedure)) {
            return state.setAndContinue(GUN_GRAB);
        }
        if ("laser_throw_red_white".equals(procedure)) {
            return state.setAndContinue(LASER_THROW);
        }
        if ("laser_beam_throw".equals(procedure)) {
            return state.setAndContinue(LASER_BEAM_THROW);
        }
        if ("dynamite_throw".equals(procedure) || "dinamite_throw".equals(procedure)) {
            return state.setAndContinue(DYNAMITE_THROW);
        }
        if ("dash_peter".equals(procedure)) {
            return state.setAndContinue(DASH);
        }
        if (state.isMoving()) {
            double speed = this.m_20184_().m_165925_();
            return state.setAndContinue(speed > 0.02D ? RUN : WALK);
        }
        return state.setAndContinue(IDLE);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Puts max health back to 850 if it has drifted, keeping the current health fraction but never
     * lowering health. Example: max 20 with 10 health gives a ratio of 0.5 and new health max(10,
     * 425) = 425. oldMax is floored at 1 so the ratio never divides by zero.
     */
    private void ensureBossHealth() {
        AttributeInstance maxHealth = this.m_21051_(Attributes.f_22276_);
        if (maxHealth == null || Math.abs(maxHealth.m_22115_() - 850D) < 0.01D) {
            return;
        }
        float oldMax = Math.max(1.0F, this.m_21233_());
        float ratio = Mth.m_14036_(this.m_21223_() / oldMax, 0.0F, 1.0F);
        maxHealth.m_22100_(850D);
        this.m_21153_(Math.max(this.m_21223_(), 850.0F * ratio));
    }

    /**
     * A hit is accepted when the direct entity's type is registered under the "smiley" namespace.
     * Otherwise, for a player attacker only the namespace of the main-hand item decides, so the
     * same player hitting with a vanilla item is refused. For any other attacker, its entity type
     * namespace decides.
     */
    private boolean isSmileyWeaponDamage(DamageSource source) {
        Entity direct = source.m_7640_();
        if (this.isSmileyEntityDamage(direct)) {
            return true;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof Player player) {
            ItemStack weapon = player.m_21205_();
            ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(weapon.m_41720_());
            return itemId != null && "smiley".equals(itemId.m_135827_());
        }
        return this.isSmileyEntityDamage(attacker);
    }

    private boolean isSmileyEntityDamage(Entity entity) {
        // Null, this entity and any AgentPeterEntity are never counted as mod damage.
        if (entity == null || entity == this || entity instanceof AgentPeterEntity) {
            return false;
        }
        ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return typeId != null && "smiley".equals(typeId.m_135827_());
    }

    /**
     * Sends a start packet with this entity's id to every player in the level. The same id is used
     * in the stop packets on death and on removal.
     */
    private void startBossMusic(ServerLevel serverLevel) {
        this.bossMusicStarted = true;
        int peterId = this.m_19879_();
        for (ServerPlayer other : serverLevel.m_6907_()) {
            SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> other), new BossMusicPacket(true, peterId));
        }
    }

    private void broadcastIntroSegment(ServerLevel level, int elapsed, int startTick, String line) {
        // Sends only inside the window from startTick to just before startTick + 120, and only on
        // multiples of 20.
        if (elapsed < startTick || elapsed >= startTick + 120 || elapsed % 20 != 0) {
            return;
        }
        broadcastActionbarLine(level, line);
    }

    private void rotateWhileFiring() {
        this.rotateWhileFiring(2.0F);
    }

    /**
     * Writes the new yaw into the two other rotation fields too, so all three stay in step while
     * the boss spins.
     */
    private void rotateWhileFiring(float yawStep) {
        float yaw = this.m_146908_() + yawStep;
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
    }

    /**
     * Linear falloff with a 25% floor: full damage at the centre. For example, with radius 4,
     * distance 1 gives 0.75 of maxDamage, and distance 3 or more gives 0.25. Players in the box
     * corners outside the sphere are skipped.
     */
    private void damagePlayersOnly(ServerLevel serverLevel, Vec3 center, double radius, float maxDamage) {
        AABB bounds = new AABB(
                center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius,
                center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius
        );
        for (Player player : serverLevel.m_45976_(Player.class, bounds)) {
            double distance = Math.sqrt(player.m_20275_(center.f_82479_, center.f_82480_, center.f_82481_));
            if (distance > radius) {
                continue;
            }
            double ratio = 1.0D - distance / radius;
            player.m_6469_(serverLevel.m_269111_().m_269425_(), (float) (maxDamage * Math.max(0.25D, ratio)));
        }
    }

    /**
     * The line goes to every player in the level as actionbar text.
     */
    private void broadcastActionbarLine(ServerLevel level, String line) {
        for (ServerPlayer player : level.m_6907_()) {
            player.m_5661_(Component.m_237113_(line), true);
        }
    }

    /**
     * The projectile starts 0.9 blocks out along the current yaw at 1.55 height and is launched
     * flat except for a small 0.04 vertical part.
     */
    private void fireCannonProjectile() {
        Vec3 direction = Vec3.m_82498_(0.0F, this.m_146908_()).m_82541_();
        Vec3 muzzle = this.m_20182_().m_82520_(0.0D, 1.55D, 0.0D).m_82549_(direction.m_82490_(0.9D));
        AgentPeterCannonProjectileEntity projectile = new AgentPeterCannonProjectileEntity(this.m_9236_(), this);
        projectile.m_6034_(muzzle.f_82479_, muzzle.f_82480_, muzzle.f_82481_);
        projectile.m_6686_(direction.f_82479_, 0.04D, direction.f_82481_, 1.12F, 6.0F);
        this.m_9236_().m_7967_(projectile);
        this.m_9236_().m_5594_(null, this.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.AGENT_PETER_SHOT_ID), SoundSource.AMBIENT, 1.15F, 1.0F);
    }

    private void updateHandBeamTarget(Player target) {
        // The aim point is 0.55 of m_20206_() above the player's position.
        Vec3 aim = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.55D, 0.0D);
        this.handBeamX = aim.f_82479_;
        this.handBeamY = aim.f_82480_;
        this.handBeamZ = aim.f_82481_;
    }

    /**
     * Projects each player's midpoint onto the start–end segment, clamping t to 0..1 so points
     * past the ends use the endpoints, and hits if the point lies within radius. lengthSqr is
     * floored at 0.001 so a zero-length beam does not divide by zero. Example: start (0,0,0), end
     * (10,0,0) and point (4,1,0) give t = 0.4, closest (4,0,0) and distance 1.
     */
    private void damagePlayersAlongBeam(ServerLevel serverLevel, Vec3 start, Vec3 end, double radius, float damage) {
        Vec3 delta = end.m_82546_(start);
        double lengthSqr = Math.max(delta.m_82556_(), 1.0E-3D);
        AABB bounds = new AABB(start, end).m_82377_(radius + 0.9D, radius + 0.9D, radius + 0.9D);
        for (Player player : serverLevel.m_45976_(Player.class, bounds)) {
            Vec3 point = player.m_20182_().m_82520_(0.0D, player.m_20206_() * 0.5D, 0.0D);
            double t = Mth.m_14008_(point.m_82546_(start).m_82526_(delta) / lengthSqr, 0.0D, 1.0D);
            Vec3 closest = start.m_82549_(delta.m_82490_(t));
            if (closest.m_82554_(point) > radius) {
                continue;
            }
            player.m_6469_(serverLevel.m_269111_().m_269425_(), damage);
        }
    }

    /**
     * Changes the main hand only when it would differ. Unequipping empties the main hand whatever
     * it holds.
     */
    private void setGunEquipped(boolean equipped) {
        boolean hasGun = this.m_21205_().m_150930_(SmileyExpansionContent.AGENT_PETER_GUN);
        if (equipped) {
            if (!hasGun) {
                this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(SmileyExpansionContent.AGENT_PETER_GUN));
            }
            return;
        }
        if (!this.m_21205_().m_41619_()) {
            this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        }
    }
}
