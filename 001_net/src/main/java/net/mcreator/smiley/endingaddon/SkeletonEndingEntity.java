/*
 * A GeckoLib-animated entity with no saved or synced data that loops its idle animation. Its
 * constructor sets f_19794_ and calls m_20331_(true); each tick, after super.m_8119_, it sets
 * f_19794_ again, passes zeros to m_20334_ and calls m_20242_(true), so these values are
 * reasserted whatever the super tick changed.
 */
package net.mcreator.smiley.endingaddon;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SkeletonEndingEntity extends Entity implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SkeletonEndingEntity(EntityType<? extends SkeletonEndingEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.m_20331_(true);
    }

    /**
     * No synced data is defined, and m_7378_ and m_7380_ read and write nothing, so no state of
     * this class survives a save and reload.
     */
    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.f_19794_ = true;
        this.m_20334_(0.0D, 0.0D, 0.0D);
        this.m_20242_(true);
    }

    @Override public boolean m_6087_() { return false; }
    /**
     * Uses Forge's spawning packet so the client can create this modded entity type.
     */
    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named idle, with a 0-tick transition, that keeps looping the idle
        // animation.
        controllers.add(new AnimationController<>(this, "idle", 0, state -> state.setAndContinue(RawAnimation.begin().thenLoop("idle"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
