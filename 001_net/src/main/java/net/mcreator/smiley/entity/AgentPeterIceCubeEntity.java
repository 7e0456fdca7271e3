/*
 * A stationary ice-block entity with synced health that only a player's pickaxe hits can wear
 * down. Each allowed hit costs 25 health and is rate-limited per player through a cooldown stored
 * in that player's persisted data. When health reaches zero the cube shatters, and it spawns a
 * dormant Agent Peter if no living one is within 24 blocks. Shattering also records the spawn in
 * world data and shows a one-time battle tip. Health is saved to and restored from NBT under
 * "Health".
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AgentPeterIceCubeEntity extends Entity implements GeoEntity {

    /**
     * At 25 per hit, a full-health cube takes 14 hits to shatter.
     */
    public static final float MAX_HEALTH = 350.0f;

    /**
     * Key in the player's persisted data that holds the game time when the next hit is allowed.
     */
    private static final String ICE_HIT_COOLDOWN = "smiley_ice_hit_cooldown";
    private static final long ICE_HIT_COOLDOWN_TICKS = 40L;

    /**
     * Health lives in synced entity data so the client sees the value the server sets.
     */
    private static final EntityDataAccessor<Float> HEALTH =
            SynchedEntityData.m_135353_(AgentPeterIceCubeEntity.class, EntityDataSerializers.f_135029_);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public AgentPeterIceCubeEntity(EntityType<? extends AgentPeterIceCubeEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(HEALTH, MAX_HEALTH);
    }

    public float getCubeHealth() {
        return this.f_19804_.m_135370_(HEALTH);
    }

    private void setCubeHealth(float health) {
        // Clamps to 0..MAX_HEALTH, so overshooting damage or a large saved value never leaves the
        // range.
        this.f_19804_.m_135381_(HEALTH, Math.max(0.0f, Math.min(MAX_HEALTH, health)));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Velocity is zeroed every tick so the cube does not drift.
        this.m_20256_(Vec3.f_82478_);
        this.m_6853_(true);

        // Server-side only, a small particle puff is sent once every 20 ticks.
        if (this.m_9236_() instanceof ServerLevel level && this.f_19797_ % 20 == 0) {
            level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_(), 3, 0.7D, 0.9D, 0.7D, 0.01D);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // On the client the hit is reported as handled without changing health; the server decides
        // the real outcome.
        if (this.m_9236_().f_46443_) return true;
        // Damage without a player source, such as mobs or the environment, is ignored.
        if (!(this.m_9236_() instanceof ServerLevel level) || !(source.m_7639_() instanceof Player player)) return false;

        ItemStack stack = player.m_21205_();
        // The main-hand item must be a pickaxe and also the one specific item checked here;
        // otherwise the player gets a message and a dull hit sound and no damage is done.
        if (!(stack.m_41720_() instanceof PickaxeItem) || !stack.m_150930_(Items.f_42385_)) {
            player.m_5661_(Component.m_237113_("Only an iron pickaxe can crack this ice."), true);
            level.m_5594_(null, this.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.ICE_BLOCK_HIT_ID), SoundSource.BLOCKS, 0.7f, 0.75f);
            return false;
        }

        // Per-player hit cooldown, stored as the game time of the next allowed hit
        long now = level.m_46467_();
        // A missing key reads as 0, so a player's first hit is always past the cooldown.
        long next = PlayerPersistedData.get(player).m_128454_(ICE_HIT_COOLDOWN);
        // Hits during the cooldown are dropped silently, without a sound or message.
        if (now < next) return false;
        // Example: a hit at game time 1000 blocks that player's hits until 1040.
        PlayerPersistedData.get(player).m_128356_(ICE_HIT_COOLDOWN, now + ICE_HIT_COOLDOWN_TICKS);

        // Example: the first hit takes 350 down to 325, and the bar then reads "325 / 350".
        setCubeHealth(getCubeHealth() - 25.0f);
        player.m_5661_(Component.m_237113_("Agent Peter Ice Cube: " + Math.round(getCubeHealth()) + " / " + Math.round(MAX_HEALTH)), true);
        // The pitch varies randomly between 0.92 and 1.06 so repeated hits don't sound identical.
        level.m_5594_(null, this.m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.ICE_BLOCK_MINING_ID), SoundSource.BLOCKS, 1.0f, 0.92f + level.f_46441_.m_188501_() * 0.14f);
        level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_(), 18, 0.8D, 1.0D, 0.8D, 0.03D);

        // When that ability flag is set, no durability is spent; otherwise one point is used, and
        // the callback reacts if the main-hand item breaks.
        if (!player.m_150110_().f_35937_) {
            stack.m_41622_(1, player, owner -> owner.m_21190_(InteractionHand.MAIN_HAND));
        }

        // Shattering happens in the same call as the hit that drops health to zero.
        if (getCubeHealth() <= 0.0f) shatter(level);
        return true;
    }

    private void shatter(ServerLevel level) {
        BlockPos pos = this.m_20183_();
        level.m_5594_(null, pos, SmileyExpansionContent.sound(SmileyExpansionContent.ICE_BLOCK_BROKE_ID), SoundSource.BLOCKS, 1.35f, 1.0f);
        level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_() + 1.1D, this.m_20189_(), 80, 1.0D, 1.2D, 1.0D, 0.04D);

        // Only release a dormant Agent Peter if none is alive nearby
        boolean local = !level.m_6443_(AgentPeterEntity.class, new AABB(pos).m_82400_(24.0D), Entity::m_6084_).isEmpty();
        if (!local) {
            // Creation can return null, in which case nothing spawns but the cube is still
            // removed.
            AgentPeterEntity peter = (AgentPeterEntity) SmileyExpansionContent.AGENT_PETER.m_20615_(level);
            if (peter != null) {
                // The Peter is placed at the cube's position with a random yaw and zero pitch.
                peter.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), level.f_46441_.m_188501_() * 360.0f, 0.0f);
                peter.setDormant(true);
                level.m_7967_(peter);

                AgentPeterWorldData data = AgentPeterWorldData.get(level);
                data.setGenerated(true);
                data.setSpawnPos(pos);
                // The tip is sent once per world to every player in this level, guarded by the
                // world-data flag.
                if (!data.isPeterBattleTipShown()) {
                    data.setPeterBattleTipShown(true);
                    for (ServerPlayer player : level.m_6907_()) {
                        player.m_213846_(Component.m_237113_("[TIP]: Press F to Start Battle"));
                    }
                }
            }
        }

        // The cube is discarded whether or not a Peter was spawned.
        this.m_146870_();
    }

    @Override public boolean m_6087_() { return true; }
    @Override public boolean m_6097_() { return true; }
    /**
     * Pistons treat the cube as immovable.
     */
    @Override public PushReaction m_7752_() { return PushReaction.BLOCK; }

    @Override protected void m_7378_(CompoundTag tag) {
        // Saves without "Health" load at full health, and the setter clamps loaded values.
        setCubeHealth(tag.m_128441_("Health") ? tag.m_128457_("Health") : MAX_HEALTH);
    }

    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", getCubeHealth());
    }

    @Override public Packet<ClientGamePacketListener> m_5654_() {
        // A Forge spawn packet is used so the client can create this custom entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller loops the idle animation with no transition time.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> state.setAndContinue(IDLE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
