/*
 * Runs the devil hand's grab. A hand calls tryStartGrab on a target player, who is then dragged 28
 * blocks opposite to where they were looking and lifted 2 blocks over 80 ticks. Both are then
 * released onto 500-tick cooldowns. State lives in static maps keyed by UUID: the active grab per
 * player, cooldown end times per hand and per player, and the light block placed near each grabbed
 * player. onServerTick advances every grab each tick and calls release when a grab ends or breaks,
 * while forceRelease, queued at the start, backs that up.
 */
package net.mcreator.smiley.init;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.SmileyMod;
import net.mcreator.smiley.entity.DevilHandEntity;
import net.mcreator.smiley.network.DevilHandCameraPacket;
import net.mcreator.smiley.network.DevilHandControlNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "smiley")
public final class DevilHandGrabEvents {

    /**
     * 80 ticks is four seconds at the normal 20 ticks per second; both the drag progress and the
     * end of the grab are measured against it.
     */
    private static final int GRAB_TICKS = 80;
    /**
     * A cooldown is stored as game time plus 500, and a grab is refused while the stored value is
     * still greater than now.
     */
    private static final int COOLDOWN_TICKS = 500;
    /**
     * Total horizontal distance of a full grab; at progress 0.5 the player is 14 blocks from the
     * start.
     */
    private static final double BACK_DISTANCE = 28.0D;
    private static final double LIFT_HEIGHT = 2.0D;

    /**
     * Persistent-data flag marking a hand as mid-grab; it blocks a second grab by the same hand
     * and keeps the GRAB animation from being reverted.
     */
    private static final String HAND_GRABBING_TAG = "smiley_devilhand_grabbing";
    /**
     * Keyed by player UUID, so a player is in at most one grab; entries are removed only through
     * an iterator.
     */
    private static final Map<UUID, GrabState> ACTIVE_GRABS = new HashMap<>();
    private static final Map<UUID, Long> HAND_COOLDOWNS = new HashMap<>();
    private static final Map<UUID, Long> PLAYER_COOLDOWNS = new HashMap<>();
    /**
     * Where each grabbed player's light block was placed, so it can be taken down again.
     */
    private static final Map<UUID, BlockPos> ACTIVE_LIGHTS = new HashMap<>();

    private DevilHandGrabEvents() {
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Only player cooldowns are cleared here; hand cooldowns, active grabs and lights stay in
        // memory.
        PLAYER_COOLDOWNS.clear();
    }


    /**
     * Does nothing unless the target is a ServerPlayer, the hand is in a ServerLevel, neither is
     * already grabbing and neither cooldown is still running.
     */
    public static void tryStartGrab(DevilHandEntity hand, Entity target) {
        if (!(target instanceof ServerPlayer player) || !(hand.m_9236_() instanceof ServerLevel level)) return;

        long now = level.m_46467_();
        UUID playerId = player.m_20148_();
        UUID handId = hand.m_20148_();

        if (ACTIVE_GRABS.containsKey(playerId)) return;
        if (hand.getPersistentData().m_128471_(HAND_GRABBING_TAG)) return;
        if (HAND_COOLDOWNS.getOrDefault(handId, 0L) > now) return;
        if (PLAYER_COOLDOWNS.getOrDefault(playerId, 0L) > now) return;

        // Direction captured from the player's current camera at the moment
        // the hand chooses to grab. This does not happen every frame.
        Vec3 look = player.m_20154_();
        // The drag goes horizontally opposite to the player's look. Looking nearly straight up or
        // down leaves a near-zero length, so the hand-to-player direction is used instead, which
        // pushes the player away from the hand.
        double dx = -look.f_82479_;
        double dz = -look.f_82481_;
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length < 0.05D) {
            dx = player.m_20185_() - hand.m_20185_();
            dz = player.m_20189_() - hand.m_20189_();
            length = Math.sqrt(dx * dx + dz * dz);
        }
        // If the player also stands in the hand's column, a fixed +Z direction is used.
        if (length < 0.05D) {
            dx = 0.0D;
            dz = 1.0D;
            length = 1.0D;
        }

        // The direction is normalised so BACK_DISTANCE is the true horizontal distance: a look of
        // (0.6, y, 0.8) gives a back direction of (-0.6, -0.8).
        double backX = dx / length;
        double backZ = dz / length;

        player.m_21195_(MobEffects.f_19620_);
        hand.getPersistentData().m_128379_(HAND_GRABBING_TAG, true);
        hand.animationprocedure = "GRAB";
        hand.setAnimation("GRAB");

        level.m_5594_(null, hand.m_20183_(),
                SmileyExpansionContent.sound(SmileyExpansionContent.WRAITH_CAT_GRAB_ID),
                SoundSource.HOSTILE, 1.0F, 1.0F);

        // startTick is the current game time; onServerTick derives elapsed ticks from it, and the
        // start position anchors the straight-line drag.
        ACTIVE_GRABS.put(playerId, new GrabState(
                level.m_46472_(),
                playerId,
                handId,
                now,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                backX,
                backZ
        ));

        // Goes to this player only; release and cleanupDanglingGrab send the matching false packet
        // when the player is online.
        DevilHandControlNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new DevilHandCameraPacket(true)
        );

        updateGrabLight(level, playerId, player.m_20183_().m_7494_());

        MinecraftServer server = player.m_20194_();
        // These backup releases run 5 and 25 ticks after the grab would end. When the normal
        // release came first they find no entry and go through cleanupDanglingGrab, which for an
        // online player sets both cooldowns again from that later time.
        SmileyMod.queueServerWork(85, () -> forceRelease(server, playerId, handId));
        SmileyMod.queueServerWork(105, () -> forceRelease(server, playerId, handId));
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof DevilHandEntity hand)) return;
        // Every devil hand that joins a level gets three fixed attribute values and a cleared grab
        // flag, so a hand loaded while flagged starts out floating.
        setAttribute(hand, Attributes.f_22281_, 0.0D);
        setAttribute(hand, Attributes.f_22279_, 1.35D);
        setAttribute(hand, Attributes.f_22280_, 1.65D);
        hand.getPersistentData().m_128379_(HAND_GRABBING_TAG, false);
        hand.animationprocedure = "floating";
        hand.setAnimation("floating");
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Acts only where the level's f_46443_ flag is false.
        if (!(event.getEntity() instanceof DevilHandEntity hand) || hand.m_9236_().f_46443_) return;

        boolean grabbing = hand.getPersistentData().m_128471_(HAND_GRABBING_TAG);
        // Reverts a GRAB animation left over after the flag was cleared, for example by a release
        // that could not find the hand.
        if (!grabbing && "GRAB".equals(hand.animationprocedure)) {
            hand.animationprocedure = "floating";
            hand.setAnimation("floating");
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        Entity directEntity = source.m_7640_();
        Entity sourceEntity = source.m_7639_();
        // Any hurt event whose direct or causing entity is a devil hand is cancelled with its
        // amount set to zero, so the hand deals no damage.
        if (directEntity instanceof DevilHandEntity || sourceEntity instanceof DevilHandEntity) {
            event.setAmount(0.0F);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per tick, in the END phase, and returns at once when no grab is active.
        if (event.phase != TickEvent.Phase.END || ACTIVE_GRABS.isEmpty()) return;

        MinecraftServer server = event.getServer();
        Iterator<Map.Entry<UUID, GrabState>> iterator = ACTIVE_GRABS.entrySet().iterator();
        while (iterator.hasNext()) {
            GrabState grab = iterator.next().getValue();
            ServerLevel level = server.m_129880_(grab.dimension());
            // A grab whose dimension no longer resolves is dropped without calling release, so no
            // camera packet or cooldown follows.
            if (level == null) {
                iterator.remove();
                continue;
            }

            Entity handEntity = level.m_8791_(grab.handId());
            ServerPlayer player = server.m_6846_().m_11259_(grab.playerId());
            // The grab ends early when the hand is missing or not a devil hand, the player is
            // offline, either entity is removed, or the player has left the grab's dimension.
            if (!(handEntity instanceof DevilHandEntity hand) || player == null || player.m_213877_() || handEntity.m_213877_() || !player.m_9236_().m_46472_().equals(grab.dimension())) {
                // release removes the entry through this same iterator, which keeps the loop valid
                // while the map changes.
                release(server, grab, iterator, level.m_46467_());
                continue;
            }

            long elapsed = level.m_46467_() - grab.startTick();
            if (elapsed >= GRAB_TICKS) {
                release(server, grab, iterator, level.m_46467_());
                continue;
            }

            // Drag the player backwards and slightly upwards over the grab duration
            double progress = elapsed / (double) GRAB_TICKS;
            // Linear in elapsed time: at elapsed 20, progress is 0.25, so with a back direction of
            // (0, 1) the target is 7 blocks along +Z and 0.5 blocks above the start.
            double targetX = grab.startX() + grab.backX() * BACK_DISTANCE * progress;
            double targetY = grab.startY() + LIFT_HEIGHT * progress;
            double targetZ = grab.startZ() + grab.backZ() * BACK_DISTANCE * progress;

            player.m_21195_(MobEffects.f_19620_);
            player.f_19789_ = 0.0F;
            player.m_20334_(0.0D, 0.0D, 0.0D);
            player.m_6021_(targetX, targetY, targetZ);

            hand.animationprocedure = "GRAB";
            hand.setAnimation("GRAB");

            // The hand stays 0.08 blocks short of the player along the drag direction, at the same
            // height.
            hand.m_6021_(targetX - grab.backX() * 0.08D, targetY, targetZ - grab.backZ() * 0.08D);
            hand.m_20334_(grab.backX() * 1.8D, 0.15D, grab.backZ() * 1.8D);

            // For the first 40 ticks the light follows the player on every fourth tick; at tick 40
            // it is removed, so the second half of the grab has no light.
            if (elapsed < 40L && elapsed % 4L == 0L) {
                updateGrabLight(level, grab.playerId(), player.m_20183_().m_7494_());
            } else if (elapsed == 40L) {
                clearGrabLight(level, grab.playerId());
            }
        }
    }

    /**
     * An online player gets the false camera packet and a cooldown until gameTime + 500, and the
     * hand always gets the same cooldown. The hand is reset if it is still present, and the light
     * is cleared while the level exists. Callers must pass the iterator that yielded grab, since
     * this removes the current entry.
     */
    private static void release(MinecraftServer server, GrabState grab, Iterator<Map.Entry<UUID, GrabState>> iterator, long gameTime) {
        ServerPlayer player = server.m_6846_().m_11259_(grab.playerId());
        if (player != null) {
            DevilHandControlNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new DevilHandCameraPacket(false)
            );
            player.m_21195_(MobEffects.f_19620_);
            player.f_19789_ = 0.0F;
            player.m_20334_(0.0D, 0.0D, 0.0D);
            PLAYER_COOLDOWNS.put(grab.playerId(), gameTime + COOLDOWN_TICKS);
        }

        HAND_COOLDOWNS.put(grab.handId(), gameTime + COOLDOWN_TICKS);

        ServerLevel level = server.m_129880_(grab.dimension());
        if (level != null) {
            Entity entity = level.m_8791_(grab.handId());
            if (entity instanceof DevilHandEntity hand && !entity.m_213877_()) {
                hand.getPersistentData().m_128379_(HAND_GRABBING_TAG, false);
                hand.animationprocedure = "floating";
                hand.setAnimation("floating");
                hand.m_20334_(0.0D, 0.0D, 0.0D);
            }
            clearGrabLight(level, grab.playerId());
        }

        iterator.remove();
    }

    /**
     * Releases any grab that shares either the player or the hand; a null server ends the call.
     */
    private static void forceRelease(MinecraftServer server, UUID playerId, UUID handId) {
        if (server == null) {
            return;
        }

        boolean releasedActiveGrab = false;
        Iterator<Map.Entry<UUID, GrabState>> iterator = ACTIVE_GRABS.entrySet().iterator();
        while (iterator.hasNext()) {
            GrabState grab = iterator.next().getValue();
            if (!grab.playerId().equals(playerId) && !grab.handId().equals(handId)) {
                continue;
            }

            ServerLevel level = server.m_129880_(grab.dimension());
            // If the grab's level is gone, gameTime is 0, so the cooldowns end at game time 500.
            long gameTime = level != null ? level.m_46467_() : 0L;
            release(server, grab, iterator, gameTime);
            releasedActiveGrab = true;
        }

        if (!releasedActiveGrab) {
            // No active grab matched, so the player and hand are reset directly in case a flag or
            // camera state was left behind.
            cleanupDanglingGrab(server, playerId, handId);
        }
    }

    private static void cleanupDanglingGrab(MinecraftServer server, UUID playerId, UUID handId) {
        ServerPlayer player = server.m_6846_().m_11259_(playerId);
        // For an offline player gameTime stays 0, so a later existing hand cooldown is kept.
        long gameTime = 0L;

        if (player != null) {
            gameTime = player.m_284548_().m_46467_();
            DevilHandControlNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new DevilHandCameraPacket(false)
            );
            player.m_21195_(MobEffects.f_19620_);
            player.f_19789_ = 0.0F;
            player.m_20334_(0.0D, 0.0D, 0.0D);
            PLAYER_COOLDOWNS.put(playerId, gameTime + COOLDOWN_TICKS);

            // The hand is looked up only in the player's current level, so a hand in another
            // dimension keeps its flag.
            Entity entity = player.m_284548_().m_8791_(handId);
            if (entity instanceof DevilHandEntity hand && !entity.m_213877_()) {
                hand.getPersistentData().m_128379_(HAND_GRABBING_TAG, false);
                hand.animationprocedure = "floating";
                hand.setAnimation("floating");
                hand.m_20334_(0.0D, 0.0D, 0.0D);
            }
            clearGrabLight(player.m_284548_(), playerId);
        }

        // Merging with Math::max keeps whichever hand cooldown ends later.
        HAND_COOLDOWNS.merge(handId, gameTime + COOLDOWN_TICKS, Math::max);
    }

    /**
     * An unchanged anchor returns at once, and the old position is cleared only if it still holds
     * the light block. The new light is placed at level 15 with flag 3; when its position fails
     * the check, the player's entry is dropped instead.
     */
    private static void updateGrabLight(ServerLevel level, UUID playerId, BlockPos preferredPos) {
        BlockPos lightPos = findLightAnchor(level, preferredPos);
        BlockPos oldPos = ACTIVE_LIGHTS.get(playerId);
        if (oldPos != null && oldPos.equals(lightPos)) return;
        if (oldPos != null && level.m_8055_(oldPos).m_60713_(Blocks.f_152480_)) {
            level.m_7471_(oldPos, false);
        }
        if (level.m_46859_(lightPos)) {
            level.m_7731_(lightPos, Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, 15), 3);
            ACTIVE_LIGHTS.put(playerId, lightPos);
        } else {
            ACTIVE_LIGHTS.remove(playerId);
        }
    }

    /**
     * Tries the preferred position and then six neighbours in a fixed order, returning the first
     * that passes m_46859_. If none passes, the preferred position comes back, and updateGrabLight
     * then places nothing.
     */
    private static BlockPos findLightAnchor(ServerLevel level, BlockPos preferredPos) {
        BlockPos[] candidates = new BlockPos[] {
                preferredPos,
                preferredPos.m_7494_(),
                preferredPos.m_7495_(),
                preferredPos.m_122012_(),
                preferredPos.m_122019_(),
                preferredPos.m_122029_(),
                preferredPos.m_122024_()
        };
        for (BlockPos candidate : candidates) {
            if (level.m_46859_(candidate)) {
                return candidate.m_7949_();
            }
        }
        return preferredPos.m_7949_();
    }

    private static void clearGrabLight(ServerLevel level, UUID playerId) {
        BlockPos pos = ACTIVE_LIGHTS.remove(playerId);
        // Only a block that is still the light block is removed, so whatever was placed there
        // since is left alone.
        if (pos != null && level.m_8055_(pos).m_60713_(Blocks.f_152480_)) {
            level.m_7471_(pos, false);
        }
    }

    private static void setAttribute(DevilHandEntity hand, Attribute attribute, double value) {
        AttributeInstance instance = hand.m_21051_(attribute);
        // Attributes the hand's type lacks are skipped.
        if (instance != null) instance.m_22100_(value);
    }

    /**
     * Snapshot taken when a grab starts and never changed during it; backX and backZ form a unit
     * horizontal vector.
     */
    private record GrabState(
            ResourceKey<Level> dimension,
            UUID playerId,
            UUID handId,
            long startTick,
            double startX,
            double startY,
            double startZ,
            double backX,
            double backZ
    ) {
    }
}
