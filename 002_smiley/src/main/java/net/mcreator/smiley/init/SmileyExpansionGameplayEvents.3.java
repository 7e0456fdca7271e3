package net.mcreator.smiley.init;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.mcreator.smiley.config.SmileyExpansionConfig;
import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.entity.AgentPeterIceCubeEntity;
import net.mcreator.smiley.entity.ForestTrollEntity;
import net.mcreator.smiley.injected.InjectedServerScheduler;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.injected.WorldStartupGuard;
import net.mcreator.smiley.item.AgentPeterLocatorItem;
import net.mcreator.smiley.network.AnnouncementPacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyExpansionGameplayEvents {
	private static final ResourceLocation PASSIVE_DAY_MUSIC = SmileyResourceLocation.of("smiley", "passive_music2");
	private static final ResourceLocation PASSIVE_DAY_MUSIC_2 = SmileyResourceLocation.of("smiley", "passive_music4");
	private static final ResourceLocation PASSIVE_DAY_MUSIC_3 = SmileyResourceLocation.of("smiley", "passive_music5");
	private static final ResourceLocation PASSIVE_DAY_MUSIC_4 = SmileyResourceLocation.of("smiley", "passive_music6");

	private static final ResourceLocation PASSIVE_NIGHT_MUSIC = SmileyResourceLocation.of("smiley", "passive_music_3");
	private static final ResourceLocation PASSIVE_PEACEFUL_MUSIC = SmileyResourceLocation.of("smiley", "random_music_peaceful");
	private static final ResourceLocation FOREST_TROLL_SCREAM_APPEAR = SmileyResourceLocation.of("smiley", "forest_troll_scream_appear");
    private static final ResourceLocation LOADING_SCREEN_BEGGINING_SOUND = SmileyResourceLocation.of("smiley", "loading_screen_beggining");

/**
 * In-memory ids of event-spawned trolls, per dimension. The ids are not saved, which is why
 * cleanup also scans near players.
 */
private static final Map<ResourceKey<Level>, Set<Integer>> TEMP_FOREST_TROLLS = new HashMap<>();

private static void registerForestTrollCommand(CommandDispatcher<CommandSourceStack> dispatcher, String name) {
    dispatcher.register(Commands.m_82127_(name)
        .requires(source -> source.m_6761_(2))
        .then(Commands.m_82127_("spawn").executes(SmileyExpansionGameplayEvents::runForestTrollSpawnCommand))
        .then(Commands.m_82127_("timer").executes(SmileyExpansionGameplayEvents::runForestTrollTimerCommand))
        .then(Commands.m_82127_("target").executes(SmileyExpansionGameplayEvents::runForestTrollTargetCommand)));
}


    private static void tryGeneratePeterEvent(ServerLevel level, AgentPeterWorldData data) {
        if (data.isGenerated() || data.isDefeated()) return;
        if (level.m_6907_().isEmpty()) return;

        // A value of zero or less means unset, so the first Peter spawn waits until game time
        // 20000.
        if (data.getPeterSpawnReadyTick() <= 0L) {
            data.setPeterSpawnReadyTick(20000L);
        }
        if (level.m_46467_() < data.getPeterSpawnReadyTick()) return;

        // Each failure below retries 600 ticks later.
        AgentPeterIceCubeEntity cube = (AgentPeterIceCubeEntity) SmileyExpansionContent.AGENT_PETER_ICE_CUBE.m_20615_(level);
        if (cube == null) {
            data.setPeterSpawnReadyTick(level.m_46467_() + 600L);
            return;
        }

        // The cube spawns relative to the first player in the list.
        ServerPlayer target = level.m_6907_().get(0);
        BlockPos cubePos = findAgentPeterCubeSpawnPosition(
                level,
                target,
                SmileyExpansionConfig.COMMON.agentPeterSpawnDistance.get(),
                cube
        );
        if (cubePos == null) {
            data.setPeterSpawnReadyTick(level.m_46467_() + 600L);
            return;
        }

        cube.m_7678_(cubePos.m_123341_() + 0.5D, cubePos.m_123342_(), cubePos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (!level.m_45786_(cube)) {
            data.setPeterSpawnReadyTick(level.m_46467_() + 600L);
            return;
        }

        if (!level.m_7967_(cube)) {
            data.setPeterSpawnReadyTick(level.m_46467_() + 600L);
            return;
        }

        playAmbientForAll(level, cubePos, LOADING_SCREEN_BEGGINING_SOUND, 1F, 1F);
        for (ServerPlayer player : level.m_6907_()) {
            SmileyExpansionNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new AnnouncementPacket("AGENT PETER HAS SPAWNED", "", 120)
            );
            AgentPeterLocatorItem.sendMapData(player);
        }

        // After success the event is marked generated so it never spawns again. The first forest
        // troll becomes due 14000 ticks later.
        data.setGenerated(true);
        data.setPeterSpawnReadyTick(-1L);
        data.setSpawnPos(cubePos);
        data.setNextForestTrollSpawnTick(level.m_46467_() + 14000L);
    }

    private static void tryAnnounceDay(ServerLevel level, AgentPeterWorldData data) {
        if (level.m_6907_().isEmpty()) return;
        // Announces only within the first 20 ticks of a day, and the stored day stops repeats. A
        // day time of 48010 gives day 3, shown as Day 2.
        long day = (level.m_46468_() / 24000L) + 1L; // day 1 => displayDay 0
        long displayDay = day - 1L;
        long dayTick = level.m_46468_() % 24000L;
        if (dayTick > 20L || data.getDayAnnouncementDay() == day) return;

        data.setDayAnnouncementDay(day);
        Component message = Component.m_237113_("Day " + displayDay);
        for (ServerPlayer player : level.m_6907_()) {
            player.m_5661_(message, true);
        }
        playAmbientForAll(
                level,
                level.m_6907_().get(0).m_20183_(),
                SmileyExpansionContent.DAY_ANNOUNCEMENT_ID,
                1F,
                1F
        );
    }

    private static void tryPlayNightStart(ServerLevel level, AgentPeterWorldData data) {
        long completedDays = level.m_46468_() / 24000L;
        long dayTick = level.m_46468_() % 24000L;
        // The 13000 to 13020 window plus the stored day makes the night sound play once per day
        // cycle.
        if (dayTick < 13000L || dayTick > 13020L || data.getNightStartedDay() == completedDays) return;

        data.setNightStartedDay(completedDays);
        for (ServerPlayer player : level.m_6907_()) {
            level.m_5594_(
                    null,
                    player.m_20183_(),
                    SmileyExpansionContent.sound(SmileyExpansionContent.NIGHT_STARTED_NOISE1_ID),
                    SoundSource.AMBIENT,
                    1.1F,
                    1F
            );
        }
    }

    private static void tryPlayPassiveMusic(ServerLevel level) {
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        if (data.isActive()) return;

        long gameTime = level.m_46467_();
        // Runs every 100 ticks.
        if (gameTime % 100L != 0L) return;

        long dayTick = level.m_46468_() % 24000L;
        // Night is 13000 to 22999. Day tracks start only before 12000, so 12000 to 12999 and 23000
        // to 23999 stay silent.
        boolean night = dayTick >= 13000L && dayTick < 23000L;
        if (!night && dayTick >= 12000L) return;

        // Each player gets at most one day track and one night track per day cycle.
        long dayCycle = level.m_46468_() / 24000L;

        String nightDayScheduleKey = night ? "smiley_passive_music_night" : "smiley_passive_music_day";
        for (ServerPlayer player : level.m_6907_()) {
            long blockedUntil = PlayerPersistedData.getLong(player, "smiley_passive_music_next_tick");
            long close2ActiveUntil = PlayerPersistedData.getLong(player, "smiley_close2_active_until");
            // While blocked, the cooldown is pushed at least 1200 ticks ahead, keeping any longer
            // block already set.
            if (close2ActiveUntil > gameTime || PlayerCinematicEvents.isLocked(player)) {
                PlayerPersistedData.putLong(player, "smiley_passive_music_next_tick", Math.max(blockedUntil, gameTime + 1200L));
                continue;
            }
            if (blockedUntil > gameTime) {
                continue;
            }
            if (PlayerPersistedData.getLong(player, nightDayScheduleKey) == dayCycle) {
                continue;
            }

            CompoundTag persisted = PlayerPersistedData.get(player);
            String lastTrackId = persisted.m_128461_("smiley_passive_music_last_track");
            ResourceLocation musicPick = pickPassiveMusic(level, night, data, lastTrackId);
            SoundEvent sound = SmileyExpansionContent.sound(musicPick);
            level.m_5594_(null, player.m_20183_(), sound, SoundSource.MUSIC, 0.72F, 1F);

            // Mark day/night slot and then apply cooldown.
            PlayerPersistedData.putLong(player, nightDayScheduleKey, dayCycle);
            // A 6000-tick cooldown before the next track.
            PlayerPersistedData.putLong(
                    player,
                    "smiley_passive_music_next_tick",
                    gameTime + 6000L
            );
            persisted.m_128359_("smiley_passive_music_last_track", musicPick.toString());
        }
    }

    /**
     * Builds a weighted pool in which each copy of a track is one ticket. For a day pick with no
     * preferences, DAY_MUSIC_4 gets 4 + 1 = 5 tickets and the other three tracks get 1 each, so it
     * plays 5 times in 8. The pool always holds at least four entries, so the random index below
     * never sees a size of zero.
     */
    private static ResourceLocation pickPassiveMusic(ServerLevel level, boolean night, AgentPeterWorldData data, String lastTrackId) {
        List<ResourceLocation> candidates = new ArrayList<>();
        if (night) {
            addPassiveTrack(candidates, PASSIVE_NIGHT_MUSIC, data.isPreferPassiveMusic3());
            addPassiveTrack(candidates, PASSIVE_PEACEFUL_MUSIC, data.isPreferRandomMusicPeaceful());
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC_3, data.isPreferPassiveMusic5());
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC_2, data.isPreferPassiveMusic4());
        } else {
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC, data.isPreferPassiveMusic2());
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC_2, data.isPreferPassiveMusic4());
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC_3, data.isPreferPassiveMusic5());
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC_4, true);
            addPassiveTrack(candidates, PASSIVE_DAY_MUSIC_4, data.isPreferPassiveMusic6());
        }

        addPreferredCrossTimeTrack(candidates, PASSIVE_DAY_MUSIC, data.isPreferPassiveMusic2());
        addPreferredCrossTimeTrack(candidates, PASSIVE_DAY_MUSIC_2, data.isPreferPassiveMusic4());
        addPreferredCrossTimeTrack(candidates, PASSIVE_DAY_MUSIC_3, data.isPreferPassiveMusic5());
        addPreferredCrossTimeTrack(candidates, PASSIVE_DAY_MUSIC_4, data.isPreferPassiveMusic6());
        addPreferredCrossTimeTrack(candidates, PASSIVE_NIGHT_MUSIC, data.isPreferPassiveMusic3());
        addPreferredCrossTimeTrack(candidates, PASSIVE_PEACEFUL_MUSIC, data.isPreferRandomMusicPeaceful());

        // Drops the last played track so it does not repeat back to back, unless it was the only
        // candidate left.
        if (!lastTrackId.isBlank()) {
            List<ResourceLocation> filtered = new ArrayList<>();
            for (ResourceLocation rl : candidates) {
                if (!rl.toString().equals(lastTrackId)) {
                    filtered.add(rl);
                }
            }
            if (!filtered.isEmpty()) {
                candidates = filtered;
            }
        }

        return candidates.get(level.f_46441_.m_188503_(candidates.size()));
    }

    /**
     * Weight is 1 ticket, or 4 tickets when the track is preferred.
     */
    private static void addPassiveTrack(List<ResourceLocation> bucket, ResourceLocation track, boolean highProbability) {
        bucket.add(track);
        if (highProbability) {
            bucket.add(track);
            bucket.add(track);
            bucket.add(track);
        }
    }

    /**
     * Adds a preferred track from the other time of day with weight 2. It is skipped when the
     * track is already in the pool, so a track never gains weight from both paths.
     */
    private static void addPreferredCrossTimeTrack(List<ResourceLocation> bucket, ResourceLocation track, boolean highProbability) {
        if (!highProbability || bucket.contains(track)) return;
        bucket.add(track);
        bucket.add(track);
    }

    private static void tryRunPeterAuxiliaryWaves(ServerLevel level, AgentPeterWorldData data) {
        if (!data.isActive() || data.isAuxiliarySpawnDone()) return;

        int intervalTicks = SmileyExpansionConfig.COMMON.auxiliarySpawnIntervalSeconds.get() * 20;
        int totalWaves = SmileyExpansionConfig.COMMON.auxiliarySpawnWaves.get();
        long elapsed = level.m_46467_() - data.getActivationTick();
        if (elapsed < 0L) return;

        // At most one wave spawns per call. If Peter is not found, the wave number does not
        // advance and the same wave is tried again later. Zero configured waves marks the event
        // done at once.
        int nextWave = data.getAuxiliarySpawnWave() + 1;
        if (nextWave > totalWaves) {
            data.setAuxiliarySpawnDone(true);
            return;
        }

        long firstWaveDelayTicks = 2200L;
        // Wave n is due 2200 + (n - 1) * interval ticks after activation. With a 30 second
        // interval (600 ticks), wave 3 is due at 3400. The long cast keeps the product from
        // overflowing int.
        long requiredElapsed = firstWaveDelayTicks + ((long) (nextWave - 1) * intervalTicks);
        if (elapsed < requiredElapsed) return;

        AgentPeterEntity peter = findPeter(level);
        if (peter == null) return;

        spawnWave(level, peter, nextWave);
        data.setAuxiliarySpawnWave(nextWave);

        if (nextWave >= totalWaves) {
            data.setAuxiliarySpawnDone(true);
        }
    }

    private static void spawnWave(ServerLevel level, AgentPeterEntity peter, int wave) {
        EntityType<?>[] arsenal = new EntityType<?>[]{
                SmileyModEntities.DEVIL_HAND.get(),
                ArachnoseekerAddon.ARACHNOSEEKER,
                SmileyModEntities.THE_DISSOLVER.get(),
                SmileyModEntities.TENTACLES.get()
        };

        // The wave cycles through the arsenal, so wave 5 uses the first entry again. floorMod
        // keeps the index non-negative.
        EntityType<?> current = arsenal[Math.floorMod(wave - 1, arsenal.length)];
        spawnAround(level, peter, current, 1);
        // Only the first wave also brings a SMILEYNORMAL.
        if (wave == 1) {
            spawnAround(level, peter, SmileyModEntities.SMILEYNORMAL.get(), 1);
        }
    }

    private static <T extends Entity> void spawnAround(ServerLevel level, Entity center, EntityType<T> type, int amount) {
        for (int i = 0; i < amount; i++) {
            T entity = type.m_20615_(level);
            if (entity == null) continue;

            // Angles are spread evenly around the center with up to 0.5 rad of jitter, at a radius
            // of 6 to 12 blocks.
            double angle = (Math.PI * 2D * i / Math.max(1, amount)) + (level.f_46441_.m_188500_() * 0.5D);
            double radius = 6D + (level.f_46441_.m_188500_() * 6D);
            double x = center.m_20185_() + Math.cos(angle) * radius;
            double z = center.m_20189_() + Math.sin(angle) * radius;

            BlockPos pos = BlockPos.m_274561_(x, center.m_20186_(), z);
            BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);

            // Placed one block above the heightmap position. The tag marks the entity as a wave
            // spawn.
            entity.m_7678_(ground.m_123341_() + 0.5D, ground.m_123342_() + 1.0D, ground.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
            entity.getPersistentData().m_128379_("smiley_peter_wave_spawn", true);
            if (entity instanceof Mob mob) {
                // The nearest player within 48 blocks becomes the target, and it may be null.
                Player nearest = level.m_45930_(entity, 48D);
                mob.m_6710_(nearest);
            }
            level.m_7967_(entity);
        }
    }

    private static void trySpawnForestTroll(ServerLevel level, AgentPeterWorldData data) {
        if (!SmileyGamemodeHooks.hasSelectedGamemode(level)) return;
        if (!WorldStartupGuard.isWorldReady(level)) return;
        if (level.m_6907_().isEmpty()) return;

        // Zero means unscheduled. The first call only schedules a spawn 14000 ticks ahead and does
        // not spawn.
        if (data.getNextForestTrollSpawnTick() == 0L) {
            data.setNextForestTrollSpawnTick(level.m_46467_() + 14000L);
            return;
        }
        if (level.m_46467_() < data.getNextForestTrollSpawnTick()) return;

        ServerPlayer target = pickOmenTarget(level);
        if (target == null) {
            // No target retries after 200 ticks, and no spawn position retries after 2000 ticks.
            data.setNextForestTrollSpawnTick(level.m_46467_() + 200L);
            return;
        }

        BlockPos spawnPos = findEventGroundSpawnPosition(level, target.m_20183_(), 18, 24);
        if (spawnPos == null) {
            data.setNextForestTrollSpawnTick(level.m_46467_() + 2000L);
            return;
        }

        ForestTrollEntity skeleton = (ForestTrollEntity) SmileyModEntities.FOREST_TROLL.get().m_20615_(level);
        if (skeleton != null) {
            skeleton.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
            skeleton.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
            skeleton.m_6710_(target);
            // Event-spawned forest trolls despawn after 60 seconds.
            skeleton.getPersistentData().m_128356_("smiley_forest_troll_expire", level.m_46467_() + 1200L);
            skeleton.m_21530_();
            if (level.m_7967_(skeleton)) {
                // Tracked only when the level accepted the entity.
                TEMP_FOREST_TROLLS.computeIfAbsent(level.m_46472_(), ignored -> new HashSet<>()).add(skeleton.m_19879_());
                playForestTrollAppearSound(level, skeleton.m_20183_());
                // Two paths despawn the troll, this scheduled callback and the per-tick cleanup.
                // Whichever runs first discards it.
                scheduleTemporaryForestTrollDespawn(level, skeleton);
            }
        }

        // After any attempt that gets this far, even one where creation returned null, the next
        // troll is due 14000 ticks later.
        data.setNextForestTrollSpawnTick(level.m_46467_() + 14000L);
    }

    private static void cleanupTemporaryForestTrolls(ServerLevel level) {
        long gameTime = level.m_46467_();
        Set<Integer> trackedIds = TEMP_FOREST_TROLLS.get(level.m_46472_());
        if (trackedIds != null && !trackedIds.isEmpty()) {
            // Iterate a copy: discardExpiredForestTroll removes ids from the tracked set itself.
            Iterator<Integer> iterator = new ArrayList<>(trackedIds).iterator();
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                Entity entity = level.m_6815_(id);
                // The id no longer resolves to a forest troll, so it is dropped from tracking.
                if (!(entity instanceof ForestTrollEntity skeleton)) {
                    trackedIds.remove(id);
                    continue;
                }
                discardExpiredForestTroll(level, skeleton, gameTime);
            }
            if (trackedIds.isEmpty()) {
                TEMP_FOREST_TROLLS.remove(level.m_46472_());
            }
        }

        // Also check trolls near players that are not tracked in memory.
        Set<UUID> handled = new HashSet<>();
        for (ServerPlayer player : level.m_6907_()) {
            for (ForestTrollEntity skeleton : level.m_45976_(ForestTrollEntity.class, player.m_20191_().m_82400_(192D))) {
                if (!handled.add(skeleton.m_20148_())) continue;
                discardExpiredForestTroll(level, skeleton, gameTime);
            }
        }
    }

    private static boolean discardExpiredForestTroll(ServerLevel level, ForestTrollEntity skeleton, long gameTime) {
        CompoundTag persistentData = skeleton.getPersistentData();
        // Trolls without the expire tag are left alone. A troll expires once the current tick
        // reaches the stored tick.
        if (!persistentData.m_128441_("smiley_forest_troll_expire") || persistentData.m_128454_("smiley_forest_troll_expire") > gameTime) {
            return false;
        }
        skeleton.m_146870_();
        Set<Integer> trackedIds = TEMP_FOREST_TROLLS.get(level.m_46472_());
        if (trackedIds != null) {
            trackedIds.remove(skeleton.m_19879_());
            if (trackedIds.isEmpty()) {
                TEMP_FOREST_TROLLS.remove(level.m_46472_());
            }
        }
        return true;
    }

    private static void scheduleTemporaryForestTrollDespawn(ServerLevel level, ForestTrollEntity skeleton) {
        long expireTick = skeleton.getPersistentData().m_128454_("smiley_forest_troll_expire");
        // Delay is one tick past the expiry, clamped to between 1 and Integer.MAX_VALUE. Expiry at
        // now + 1200 gives 1201 ticks, so the check that expires a troll when its tick is not
        // after the current time is already met when the callback runs.
        int delay = (int) Math.max(1L, Math.min(Integer.MAX_VALUE, expireTick - level.m_46467_() + 1L));
        InjectedServerScheduler.schedule(level.m_7654_(), delay, () -> {
            if (skeleton.m_213877_()) return;
            Level skeletonLevel = skeleton.m_9236_();
            // Uses the troll's current level and time, because it may have changed dimension since
            // spawning.
            if (skeletonLevel instanceof ServerLevel serverLevel) {
                discardExpiredForestTroll(serverLevel, skeleton, serverLevel.m_46467_());
            }
        });
    }

    private static void playForestTrollAppearSound(ServerLevel level, BlockPos pos) {
        SoundEvent scream = SmileyExpansionContent.sound(FOREST_TROLL_SCREAM_APPEAR);
        level.m_5594_(
                null,
                pos,
                scream,
                SoundSource.HOSTILE,
                1.35F,
                0.94F + level.f_46441_.m_188501_() * 0.08F
        );
    }

}
