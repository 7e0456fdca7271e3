/*
 * A timed strike marker that warns, hits once, then shows a beam. For its first 69 updates it
 * draws a ring of dust that shifts from white to red and widens. From life 70 it damages once each
 * player the level returns inside a tall box, then draws a red dust column every other tick. It
 * discards itself at life 130, outside levels whose f_19797_-independent flag f_46443_ is set. The
 * life counter and the one-shot damaged flag are saved and loaded, so a reloaded marker resumes
 * its phase without striking again.
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.config.SmileyExpansionConfig;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PeterLightningMarkerEntity extends Entity implements GeoEntity {
    /**
     * Length of the warning phase; life below this draws the ring, and at or above it the strike
     * and beam run.
     */
    private static final int TELEGRAPH_TICKS = 70;
    /**
     * Beam phase length. Life reaching TELEGRAPH_TICKS + BEAM_TICKS = 130 ends the marker, and
     * loading clamps life to that same range.
     */
    private static final int BEAM_TICKS = 60;
    private static final RawAnimation DROP_LASER = RawAnimation.begin().thenPlayAndHold("drop_laser");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Update counter starting at 0. It is incremented before the phase checks, so the first
     * telegraph call already sees life 1.
     */
    private int life;
    /**
     * Set by strike before any damage is dealt, so the strike happens once per marker, even across
     * a save and load.
     */
    private boolean damaged;

    public PeterLightningMarkerEntity(EntityType<? extends PeterLightningMarkerEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The two settings from the constructor are applied again every update, so any change made
        // between updates is undone.
        this.f_19794_ = true;
        this.m_20242_(true);
        life++;

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            if (life < TELEGRAPH_TICKS) {
                telegraph(serverLevel);
            } else {
                if (!damaged) {
                    strike(serverLevel);
                }
                // Beam dust uses the entity's own tick count rather than life to pick even ticks.
                if (f_19797_ % 2 == 0) {
                    beamParticles(serverLevel);
                }
            }
        }

        if (!this.m_9236_().f_46443_ && life >= TELEGRAPH_TICKS + BEAM_TICKS) {
            this.m_146870_();
        }
    }

    /**
     * Reads the locally counted life, not synced data. It turns true on the same update the strike
     * runs.
     */
    public boolean isBeamActive() {
        return life >= TELEGRAPH_TICKS;
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    private void telegraph(ServerLevel serverLevel) {
        // t is warning progress from 0 to 1. At life 35, t = 0.5, giving dust colour (1, 0.5,
        // 0.5), size 1.9 and ring radius 3.2.
        float t = Math.min(1.0F, life / (float) TELEGRAPH_TICKS);
        DustParticleOptions warning = new DustParticleOptions(new Vector3f(1.0F, 1.0F - t, 1.0F - t), 1.4F + t);
        double radius = 2.6D + t * 1.2D;
        // Colour and radius are computed first, but particles go out only on even ticks.
        if (f_19797_ % 2 != 0) {
            return;
        }
        for (int i = 0; i < 12; i++) {
            // Twelve points 30 degrees apart, with the whole ring turning 0.08 radians per tick.
            double angle = Math.PI * 2.0D * i / 12.0D + f_19797_ * 0.08D;
            serverLevel.m_8767_(warning, this.m_20185_() + Math.cos(angle) * radius, this.m_20186_() + 0.08D, this.m_20189_() + Math.sin(angle) * radius, 1, 0.02D, 0.01D, 0.02D, 0.0D);
        }
    }

    private void beamParticles(ServerLevel serverLevel) {
        DustParticleOptions beam = new DustParticleOptions(new Vector3f(1.0F, 0.0F, 0.0F), 2.4F);
        for (int i = 0; i < 16; i++) {
            // Sixteen points stacked 1.05 apart reach 15.75 blocks above the marker, each with a
            // 0.28 horizontal spread.
            serverLevel.m_8767_(beam, this.m_20185_(), this.m_20186_() + i * 1.05D, this.m_20189_(), 1, 0.28D, 0.08D, 0.28D, 0.0D);
        }
    }

    private void strike(ServerLevel serverLevel) {
        damaged = true;
        // The config value is in hearts and is doubled to health points, so 5 hearts deal 10.
        float damage = (float) (SmileyExpansionConfig.COMMON.lightningDamageHearts.get() * 2.0D);
        // A 5.4 by 5.4 square box from 0.2 below the marker to 18 above it, taller than the dust
        // column.
        AABB damageBox = new AABB(this.m_20185_() - 2.7D, this.m_20186_() - 0.2D, this.m_20189_() - 2.7D, this.m_20185_() + 2.7D, this.m_20186_() + 18.0D, this.m_20189_() + 2.7D);
        for (Player player : serverLevel.m_45976_(Player.class, damageBox)) {
            player.m_6469_(serverLevel.m_269111_().m_269425_(), damage);
        }

        serverLevel.m_8767_(ParticleTypes.f_123747_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 2, 0.0D, 0.0D, 0.0D, 0.0D);
        serverLevel.m_8767_(ParticleTypes.f_175830_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 56, 1.2D, 0.8D, 1.2D, 0.18D);
        serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SmileyExpansionContent.sound(SmileyExpansionContent.LASER_IMPACT_AGENT_PETER_ID), SoundSource.AMBIENT, 1.9F, 1.0F);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Loaded life is clamped to 0..130, so an out-of-range stored value still ends within the
        // normal lifetime.
        life = Mth.m_14045_(tag.m_128451_("Life"), 0, TELEGRAPH_TICKS + BEAM_TICKS);
        damaged = tag.m_128471_("Damaged");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Life", life);
        tag.m_128379_("Damaged", damaged);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with a 4-tick transition that keeps returning the same play-and-hold
        // animation.
        controllers.add(new AnimationController<>(this, "controller", 4, state -> state.setAndContinue(DROP_LASER)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
