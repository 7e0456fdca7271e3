/*
 * A GeckoLib-animated display entity for the helicopter ending that holds still, loops its idle
 * animation, repeats the helicopter_scene sound and removes itself some time after an expiry
 * value. expiresAt is set from outside, and HelicopterRopeDelay pushes it forward. It is saved and
 * loaded under the ExpiresAt key, so a reload keeps the deadline.
 */
package net.mcreator.smiley.endingaddon;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HelicopterEndingEntity extends Entity implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Compared with the level's m_46467_ value. 0 disables the removal check, which also waits 200
     * past this value.
     */
    private long expiresAt;

    public HelicopterEndingEntity(EntityType<? extends HelicopterEndingEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.m_20331_(true);
        this.m_146915_(false);
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // An absent key reads as 0, which disables expiry.
        this.expiresAt = tag.m_128454_("ExpiresAt");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128356_("ExpiresAt", this.expiresAt);
    }

    @Override
    public void m_8119_() {
        // The super call runs first, and the constructor flags and zeroed motion are then
        // reapplied, so anything that changed them since the last call is undone.
        super.m_8119_();

        this.f_19794_ = true;
        this.m_146915_(false);
        this.m_20334_(0.0D, 0.0D, 0.0D);

        this.m_20242_(true);

        // Plays only where the level's f_46443_ is false, on every 80th value of f_19797_, for
        // example at 0, 80 and 160.
        if (!this.m_9236_().f_46443_ && this.f_19797_ % 80 == 0) {
            SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley", "helicopter_scene"));
            if (sound != null) {
                this.m_9236_().m_5594_(null, this.m_20183_(), sound, SoundSource.AMBIENT, 1.25F, 1.0F);
            }
        }

        // Example: with expiresAt 5000, m_146870_ is called on the first pass where m_46467_ is
        // 5201 or more. HelicopterRopeDelay sets now+1000 here, so the entity goes after now+1200,
        // the same deadline it gives EndingSequenceManager.
        if (!this.m_9236_().f_46443_ && this.expiresAt > 0L && this.m_9236_().m_46467_() > this.expiresAt + 200L) {
            this.m_146870_();
        }
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawning packet lets the client construct this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named idle, with transition 0, keeps looping the idle animation for the
        // entity's whole life.
        controllers.add(new AnimationController<>(this, "idle", 0, state ->
                state.setAndContinue(RawAnimation.begin().thenLoop("idle"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
