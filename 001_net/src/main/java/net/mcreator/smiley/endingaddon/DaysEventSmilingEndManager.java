/*
 * Runs a one-time scripted encounter on the server. Once per player, when the world clock reaches
 * day two, or on demand through a permission-level-2 command, an entity is spawned on the surface
 * about ten blocks ahead of the player, and the player is pinned in place while it acts. Player
 * ticks check every 20 ticks whether the natural event may start. Server ticks drive every active
 * event through the shared ACTIVE map, keyed by player UUID. Each event forces the player's view
 * onto the entity for 60 ticks, then pushes the entity toward the player with jitter while it
 * strips nearby blocks, and at 400 ticks frees the player and discards the entity.
 */
package net.mcreator.smiley.endingaddon;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.network.CameraShakePacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/*
 * Manual/natural Day 2 "holdplayer" event.
 *
 * The Smiling End holds the player for 60 ticks, then walks toward them
 * until the event ends 400 ticks after it started.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class DaysEventSmilingEndManager {
    /**
     * Looked up in the Forge entity registry each time an event starts; if no type is registered
     * under this id, no event can start.
     */
    public static final ResourceLocation THE_SMILING_END = new ResourceLocation("smiley", "the_smiling_end");

    /**
     * Stored in the player's "PlayerPersisted" sub-tag. Once true, the natural day-two trigger
     * never starts again for that player, but the command does not check it.
     */
    private static final String DAY2_DONE = "smiley_holdplayer_day2_done";
    /**
     * Written as true onto the spawned entity's persistent data, together with DAYS_EVENT_TAG.
     */
    private static final String HOLDPLAYER_TAG = "smiley_holdplayer_event";

    private static final String DAYS_EVENT_TAG = "smiley_days_event_smiling_end";
    private static final String FINAL_FORM_ALLOWED = "smiley_tragic_day5_titan_allowed";
    private static final String FINAL_FORM_SLOW_EVENT = "smiley_slow_final_form_event";
    private static final String FINAL_FORM_TAG = "smiley_final_form";
    private static final String FINAL_FORM_DESPAWN_AT = "smiley_final_form_despawn_at";

    /**
     * Number of elapsed ticks during which the player's view is forced onto the entity; after this
     * the entity starts moving toward the player.
     */
    private static final int HOLD_TICKS = 60;
    /**
     * Total event length: once elapsed reaches 400, the player is released and the entity
     * discarded.
     */
    private static final int EVENT_TICKS = 400;
    /**
     * Checked before each batch of up to two blocks, so the total can overshoot by one: at 79, a
     * batch of 2 gives 81.
     */
    private static final int MAX_CONSUMED_BLOCKS = 80;
    /**
     * Horizontal speed, in blocks per tick, set directly as the entity's velocity during the
     * approach phase.
     */
    private static final double HOLDPLAYER_SPEED = 0.38D;

    /**
     * Holds at most one event per player UUID, because canRunEvent refuses a player who already
     * has an entry. It lives only in memory, so events in progress do not survive a server
     * restart.
     */
    private static final Map<UUID, ActiveHoldEvent> ACTIVE = new HashMap<>();
    /**
     * Shown in order, one every 60 elapsed ticks, wrapping through the index modulo the array
     * length.
     */
    private static final String[] MESSAGES = new String[] {
            "THE SMILING END HAS FOUND YOU.",
            "THE GROUND IS NOT YOURS ANYMORE.",
            "DO NOT LOOK AWAY.",
            "IT IS PULLING THE WORLD IN.",
            "YOU SHOULD HAVE RUN.",
            "THE END IS STILL SMILING."
    };

    private DaysEventSmilingEndManager() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Both subcommands do the same forced start for the player running the command.
        event.getDispatcher().register(Commands.m_82127_("days_event")
                .requires(DaysEventSmilingEndManager::canUseCommand)
                .then(Commands.m_82127_("holdplayer").executes(ctx -> forceHoldPlayerCommand(ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("smiling_end").executes(ctx -> forceHoldPlayerCommand(ctx.getSource().m_81375_()))));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Skips the start phase and any player whose level reports the client-side flag.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        // Uses the player's tick counter so the natural-start check runs once every 20 ticks
        // rather than every tick.
        if ((player.f_19797_ % 20) == 0) {
            startNaturalDayTwoHoldPlayer(player);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.getServer() == null) return;
        tickActiveEvents(event.getServer());
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Only the tracking entry is dropped; the spawned entity is left as it is, and later
        // server ticks no longer drive it.
        ACTIVE.remove(event.getEntity().m_20148_());
    }

    public static boolean canRunEvent(ServerPlayer player) {
        return canRunEvent(player, false);
    }

    /**
     * The player must be alive, must not be a spectator, must be in the Level.f_46428_ dimension
     * and must have no active event. The ending check is skipped only when ignoreEndingCheck is
     * true.
     */
    private static boolean canRunEvent(ServerPlayer player, boolean ignoreEndingCheck) {
        if (player == null || !player.m_6084_() || player.m_5833_()) return false;
        if (!(player.m_9236_().m_46472_() == Level.f_46428_)) return false;
        if (ACTIVE.containsKey(player.m_20148_())) return false;
        return ignoreEndingCheck || !isEndingActive(player);
    }

    private static boolean isEndingActive(ServerPlayer player) {
        // Any failure from the ending check, including a missing class, counts as "no ending
        // active", so the event is still allowed.
        try { return EndingSequenceManager.isEndingActive(player); } catch (Throwable ignored) {}
        return false;
    }

    private static boolean canUseCommand(CommandSourceStack source) {
        return source.m_6761_(2);
    }

    private static int forceHoldPlayerCommand(ServerPlayer player) {
        // The command must always be usable, even after an ending or if an old event is active.
        ACTIVE.remove(player.m_20148_());
        // Even when forced, the start fails if the player is dead, a spectator or in another
        // dimension, if the entity type is missing, or if the level refuses the entity. The return
        // value is the command's result: 1 for success, 0 for failure.
        if (startHoldPlayer(player, true)) return 1;
        player.m_213846_(Component.m_237113_("Could not start holdplayer here."));
        return 0;
    }

    private static int forceFinalFormCommand(ServerPlayer player) {
        player.m_213846_(Component.m_237113_("Smiling End titan final form is disabled."));
        return 0;
    }

    private static void startNaturalDayTwoHoldPlayer(ServerPlayer player) {
        if (!canRunEvent(player, false)) return;
        if (!SmileyGamemodeHooks.hasSelectedGamemode(player.m_284548_())) return;
        // Day number from the level's day time. For example, 30000 / 24000 = 1, plus 1 gives day
        // 2; any time below 24000 gives day 1. The result is clamped to at least 1.
        long day = Math.max(1L, player.m_284548_().m_46468_() / 24000L + 1L);
        if (day < 2) return;
        CompoundTag persistent = persisted(player);
        if (persistent.m_128471_(DAY2_DONE)) return;
        // The done flag is set only after a successful start, so a failed spawn is retried at the
        // next 20-tick check.
        if (startHoldPlayer(player, false)) persistent.m_128379_(DAY2_DONE, true);
    }

    private static boolean startHoldPlayer(ServerPlayer player, boolean ignoreEndingCheck) {
        if (!canRunEvent(player, ignoreEndingCheck)) return false;
        ServerLevel level = player.m_284548_();
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(THE_SMILING_END);
        if (type == null) return false;
        Entity entity = type.m_20615_(level);
        if (entity == null) return false;

        // Picks the spot ten blocks ahead on the surface, then computes the yaw from that spot
        // toward the player so the entity spawns facing them.
        Vec3 spawn = findFrontSurfaceSpawn(level, player, 10.0D);
        float facing = yawToward(spawn, player.m_20182_());
        entity.m_7678_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, facing, 0.0F);
        persistent(entity).m_128379_(HOLDPLAYER_TAG, true);
        persistent(entity).m_128379_(DAYS_EVENT_TAG, true);
        // Stores an expiry 480 ticks after the start, which is 80 ticks past the normal end of the
        // event.
        persistent(entity).m_128356_("smiley_holdplayer_event_expires", level.m_46467_() + EVENT_TICKS + 80L);

        if (entity instanceof Mob mob) {
            mob.m_21530_();
            mob.m_21561_(true);
            mob.m_6710_(player);
            mob.m_146922_(facing);
            mob.m_5616_(facing);
            mob.m_5618_(facing);
        }
        // If the level does not add the entity, the method returns before anything is recorded in
        // ACTIVE, so no entity outside the world is ever tracked.
        if (!level.m_7967_(entity)) return false;

        // The player's position at this moment becomes the anchor that freezePlayer returns them
        // to every tick.
        ACTIVE.put(player.m_20148_(), new ActiveHoldEvent(level.m_46472_(), player.m_20148_(), entity.m_20148_(), level.m_46467_(), player.m_20185_(), player.m_20186_(), player.m_20189_()));
        play(level, entity.m_20183_(), SmileyExpansionContent.HOLDING_PLAYER_ID, SoundSource.HOSTILE, 1.5F, 1.0F);
        play(level, entity.m_20183_(), SmileyExpansionContent.SMILING_END_THE_END_ID, SoundSource.HOSTILE, 0.8F, 0.8F);
        sendRedMessage(player, "THE SMILING END");
        return true;
    }

    private static boolean spawnFinalFormTitan(ServerPlayer player) {
        // Final form is disabled.
        return false;
    }

    private static void tickActiveEvents(MinecraftServer server) {
        // An explicit iterator lets finished or broken entries be removed during the loop without
        // a ConcurrentModificationException.
        Iterator<Map.Entry<UUID, ActiveHoldEvent>> iterator = ACTIVE.entrySet().iterator();
        while (iterator.hasNext()) {
            ActiveHoldEvent event = iterator.next().getValue();
            ServerLevel level = server.m_129880_(event.dimension);
            ServerPlayer player = server.m_6846_().m_11259_(event.playerId);
            // A missing level or a missing or dead player ends the event at once, without
            // releasePlayer and without discarding the entity.
            if (level == null || player == null || !player.m_6084_()) { iterator.remove(); continue; }
            Entity entity = level.m_8791_(event.entityId);
            // Looks up the entity by UUID in the event's own level. If it is gone or is not a Mob,
            // the entry is dropped.
            if (!(entity instanceof Mob mob)) { iterator.remove(); continue; }

            // Elapsed time comes from the level's game time. For example, a start at 1000 and a
            // current time of 1400 give 400, so cleanup runs.
            long elapsed = level.m_46467_() - event.startTick;
            if (elapsed >= EVENT_TICKS) {
                releasePlayer(player);
                mob.m_146870_();
                iterator.remove();
                continue;
            }

            tickHoldPlayer(level, player, mob, event, elapsed);
        }
    }

    private static void tickHoldPlayer(ServerLevel level, ServerPlayer player, Mob mob, ActiveHoldEvent event, long elapsed) {
        // Facing and pinning run every tick in both phases; the approach phase then overrides the
        // facing with random jitter.
        lookEntityAtPlayer(mob, player);
        freezePlayer(player, event);

        if (elapsed < HOLD_TICKS) {
            forcePlayerLook(player, mob);
        } else {
            // Every fourth entity tick, path navigation toward the player is reissued at speed
            // 1.05. The velocity set by moveTowardPlayerWithShake is applied on top of this each
            // tick.
            if ((mob.f_19797_ % 4) == 0) mob.m_21573_().m_5624_(player, 1.05D);
            moveTowardPlayerWithShake(level, player, mob);
        }

        // Messages fire at elapsed 0, 60, …, 360, which is seven messages over 400 ticks. The
        // seventh uses index 6 % 6 = 0, so the first message repeats.
        if ((elapsed % 60L) == 0L) {
            sendRedMessage(player, MESSAGES[event.messageIndex % MESSAGES.length]);
            event.messageIndex++;
        }

        // Every 8 ticks, a step sound plays at the entity with pitch between 0.78 and 0.88, and
        // the player gets a 12-tick camera shake of strength 0.42.
        if ((elapsed % 8L) == 0) {
            // Titan step sound, played from the Smiling End.
            play(level, mob.m_20183_(), SmileyExpansionContent.SMILING_TITAN_STEPS_ID, SoundSource.HOSTILE, 1.45F, 0.78F + level.f_46441_.m_188501_() * 0.10F);
            shake(player, 12, 0.42F);
        }

        // Batches run at elapsed 0, 4, …, 396, each removing up to 2 blocks. If every batch is
        // full, the cap of 80 is reached after 40 batches, at elapsed 156.
        if ((elapsed % 4L) == 0L && event.consumedBlocks < MAX_CONSUMED_BLOCKS) {
            event.consumedBlocks += consumeNearbyBlocks(level, mob, 2);
        }
    }

    private static void freezePlayer(ServerPlayer player, ActiveHoldEvent event) {
        // Pin the player to the anchor and stop all movement. Looking is handled separately.
        player.f_19789_ = 0.0F;
        player.m_20334_(0.0D, 0.0D, 0.0D);
        // Moves the player back to the anchor every tick, so any movement between ticks is undone.
        player.m_6021_(event.anchorX, event.anchorY, event.anchorZ);
    }

    private static void releasePlayer(ServerPlayer player) {
        player.f_19789_ = 0.0F;
        player.m_20334_(0.0D, 0.0D, 0.0D);
    }

    private static void moveTowardPlayerWithShake(ServerLevel level, ServerPlayer player, Mob mob) {
        Vec3 to = player.m_20182_().m_82546_(mob.m_20182_());
        // If the entity is within 0.01 blocks of the player (squared length 0.0001), the direction
        // cannot be normalised and the velocity is left unchanged.
        if (to.m_82556_() > 0.0001D) {
            Vec3 dir = to.m_82541_();
            // The wobble runs along the horizontal perpendicular (-z, x) of the direction, scaled
            // by sin(age × 1.7) × 0.08, plus a random ±0.09 on each horizontal axis. Vertical
            // velocity is kept as it was.
            double radialSine = Math.sin(mob.f_19797_ * 1.7D) * 0.08D;
            Vec3 shake = new Vec3(-dir.f_82481_ * radialSine + (level.f_46441_.m_188501_() - 0.5D) * 0.18D,
                    mob.m_20184_().f_82480_,
                    dir.f_82479_ * radialSine + (level.f_46441_.m_188501_() - 0.5D) * 0.18D);
            mob.m_20256_(new Vec3(dir.f_82479_ * HOLDPLAYER_SPEED + shake.f_82479_, shake.f_82480_, dir.f_82481_ * HOLDPLAYER_SPEED + shake.f_82481_));
        }

        // Adds a random yaw change of up to ±19° on top of the current yaw and sets pitch to a
        // random ±6°. This replaces the exact facing set earlier in the same tick.
        mob.m_146922_(mob.m_146908_() + (level.f_46441_.m_188501_() - 0.5F) * 38.0F);
        mob.m_146926_((level.f_46441_.m_188501_() - 0.5F) * 12.0F);
    }

    /**
     * Scans a 9 × 5 × 9 box (405 positions) around the entity's block: dy runs from -1 to 3 in the
     * outer loop, so lower layers are tried first. It stops as soon as maxBlocks blocks have been
     * removed and returns the count.
     */
    private static int consumeNearbyBlocks(ServerLevel level, Entity entity, int maxBlocks) {
        int consumed = 0;
        BlockPos center = entity.m_20183_();
        for (int dy = -1; dy <= 3 && consumed < maxBlocks; dy++) {
            for (int dx = -4; dx <= 4 && consumed < maxBlocks; dx++) {
                for (int dz = -4; dz <= 4 && consumed < maxBlocks; dz++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(pos);
                    if (!canConsume(level, pos, state)) continue;
                    Vec3 blockCenter = new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
                    Vec3 mouth = entity.m_20182_().m_82520_(0.0D, 1.20D, 0.0D);
                    // Draws four particles at 20%, 40%, 60% and 80% of the way from the block
                    // centre to a point 1.2 blocks above the entity's position.
                    for (int i = 0; i < 4; i++) {
                        Vec3 p = blockCenter.m_165921_(mouth, (i + 1) / 5.0D);
                        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                    }
                    level.m_7471_(pos, false);
                    play(level, pos, SoundEvents.f_215738_, SoundSource.BLOCKS, 0.35F, 0.55F + level.f_46441_.m_188501_() * 0.25F);
                    consumed++;
                }
            }
        }
        return consumed;
    }

    private static boolean canConsume(ServerLevel level, BlockPos pos, BlockState state) {
        // Rejects air-like states and two specific blocks, states whose m_60800_ value is
        // negative, and any position where m_7702_ returns a block entity.
        if (state.m_60795_() || state.m_60713_(Blocks.f_50016_) || state.m_60713_(Blocks.f_50070_)) return false;
        if (state.m_60800_(level, pos) < 0.0F) return false;
        if (level.m_7702_(pos) != null) return false;
        return true;
    }

    private static Vec3 findFrontSurfaceSpawn(ServerLevel level, ServerPlayer player, double distance) {
        // Uses only the horizontal part of the look vector. When the player looks almost straight
        // up or down (squared length below 0.01), the direction falls back to +X.
        Vec3 look = player.m_20154_();
        Vec3 flat = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        if (flat.m_82556_() < 0.01D) flat = new Vec3(1.0D, 0.0D, 0.0D);
        flat = flat.m_82541_();
        // For example, a player at (0, 64, 0) looking along +Z gives the column (0, 64, 10). The
        // heightmap then finds the top of that column, and the spawn is one block above it at the
        // block centre.
        BlockPos candidate = BlockPos.m_274561_(player.m_20185_() + flat.f_82479_ * distance, player.m_20186_(), player.m_20189_() + flat.f_82481_ * distance);
        BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, candidate).m_7494_();
        return new Vec3(top.m_123341_() + 0.5D, top.m_123342_(), top.m_123343_() + 0.5D);
    }

    private static void forcePlayerLook(ServerPlayer player, Entity entity) {
        Vec3 eye = player.m_20182_().m_82520_(0.0D, 1.45D, 0.0D);
        Vec3 target = entity.m_20182_().m_82520_(0.0D, 1.4D, 0.0D);
        float yaw = yawToward(eye, target);
        float pitch = pitchToward(eye, target);
        player.m_146922_(yaw);
        player.m_146926_(pitch);
        player.m_5616_(yaw);
        player.m_5618_(yaw);
        // Passes the player's current coordinates together with the new yaw and pitch, so the
        // player's rotation is set without moving them.
        player.m_8999_(player.m_284548_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), yaw, pitch);
    }

    private static void lookEntityAtPlayer(Mob mob, ServerPlayer player) {
        Vec3 entityEye = mob.m_20182_().m_82520_(0.0D, 1.0D, 0.0D);
        Vec3 playerEye = player.m_20182_().m_82520_(0.0D, 1.4D, 0.0D);
        float yaw = yawToward(entityEye, playerEye);
        mob.m_146922_(yaw);
        mob.m_146926_(pitchToward(entityEye, playerEye));
        mob.m_5616_(yaw);
        mob.m_5618_(yaw);
        // Besides setting rotation fields, this points the look control at the player and keeps
        // the player as the target every tick.
        mob.m_21563_().m_24960_(player, 45.0F, 45.0F);
        mob.m_6710_(player);
    }

    private static float yawToward(Vec3 eye, Vec3 target) {
        double dx = target.f_82479_ - eye.f_82479_;
        double dz = target.f_82481_ - eye.f_82481_;
        // Converts the angle from Mth.m_14136_ in radians to degrees and subtracts 90, so a target
        // straight along +Z (dz = 1, dx = 0) gives 90 - 90 = 0.
        return (float)(Mth.m_14136_(dz, dx) * (180.0D / Math.PI)) - 90.0F;
    }

    private static float pitchToward(Vec3 eye, Vec3 target) {
        double dx = target.f_82479_ - eye.f_82479_;
        double dy = target.f_82480_ - eye.f_82480_;
        double dz = target.f_82481_ - eye.f_82481_;
        // Negated so that a target above the eye gives a negative pitch: straight up gives -90.
        return (float)-(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * (180.0D / Math.PI));
    }

    private static void sendRedMessage(ServerPlayer player, String text) {
        player.m_213846_(Component.m_237113_(text).m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
    }

    private static void play(ServerLevel level, BlockPos pos, ResourceLocation id, SoundSource source, float volume, float pitch) {
        // Resolves the sound id through the content registry; an id with no sound resolves to null
        // and plays nothing.
        play(level, pos, SmileyExpansionContent.sound(id), source, volume, pitch);
    }

    private static void play(ServerLevel level, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (sound != null) level.m_5594_(null, pos, sound, source, volume, pitch);
    }

    private static void shake(ServerPlayer player, int ticks, float strength) {
        try {
            // Sends the shake packet to this player only; any failure while sending is ignored.
            SmileyExpansionNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CameraShakePacket(ticks, strength));
        } catch (Throwable ignored) {}
    }

    private static CompoundTag persisted(ServerPlayer player) {
        CompoundTag root = persistent(player);
        CompoundTag persisted = root.m_128469_("PlayerPersisted");
        // Writes the sub-tag back into the root, so a newly created "PlayerPersisted" compound is
        // attached and later writes to it are stored.
        root.m_128365_("PlayerPersisted", persisted);
        return persisted;
    }

    private static CompoundTag persistent(Entity entity) {
        try {
            // Reaches getPersistentData by reflection. If the call fails or returns something
            // else, a new detached tag is returned, and writes to it are not kept.
            Object tag = entity.getClass().getMethod("getPersistentData").invoke(entity);
            if (tag instanceof CompoundTag compound) return compound;
        } catch (Throwable ignored) {}
        return new CompoundTag();
    }

    private static final class ActiveEvent {
        private final UUID playerId;
        private UUID entityId;
        private final long startTick;
        private final long spawnTick;
        private final long endTick;
        private int consumedBlocks;
        private int messageIndex;
        private int soundIndex;

        private ActiveEvent(UUID playerId, long startTick, long spawnTick, long endTick) {
            this.playerId = playerId;
            this.startTick = startTick;
            this.spawnTick = spawnTick;
            this.endTick = endTick;
        }

        private UUID entityId() { return entityId; }
        private void setEntityId(UUID entityId) { this.entityId = entityId; }
        private long startTick() { return startTick; }
        private long spawnTick() { return spawnTick; }
        private long endTick() { return endTick; }
        private int consumedBlocks() { return consumedBlocks; }
        private void consume(int amount) { this.consumedBlocks += Math.max(0, amount); }
        private int messageIndex() { return messageIndex; }
        private void advanceMessage() { this.messageIndex++; }
        private String nextSoundName() {
            String[] sounds = new String[] {"smiley_ambient_screaming", "i_can_see_you", "smiley_scream", "youwillregretthat"};
            String sound = sounds[soundIndex % sounds.length];
            soundIndex++;
            return sound;
        }
    }

    /**
     * Fields fixed at start identify the player, entity, level, start tick and anchor.
     * messageIndex and consumedBlocks are the only values tickHoldPlayer changes.
     */
    private static final class ActiveHoldEvent {
        final ResourceKey<Level> dimension;
        final UUID playerId;
        final UUID entityId;
        final long startTick;
        final double anchorX;
        final double anchorY;
        final double anchorZ;
        int messageIndex;
        int consumedBlocks;

        ActiveHoldEvent(ResourceKey<Level> dimension, UUID playerId, UUID entityId, long startTick, double anchorX, double anchorY, double anchorZ) {
            this.dimension = dimension;
            this.playerId = playerId;
            this.entityId = entityId;
            this.startTick = startTick;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            this.anchorZ = anchorZ;
        }
    }
}
