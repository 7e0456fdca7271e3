/*
 * Spawns Corrupted Husks near one player on even-numbered nights, and can report or force that
 * schedule. onLevelTick runs on a non-client ServerLevel whose key equals Level.f_46428_, checking
 * every 40 ticks. pickTarget chooses the player, spawnOne makes up to three attempts that each use
 * findSpawnPosition, and AgentPeterWorldData stores the night index so each night is served once.
 * prepareForcedEvent moves time to the next qualifying night and clears that record, while
 * describeCountdown works out the wait with the same 24000-tick day arithmetic.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.entity.CorruptedHuskEntity;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class CorruptedHuskEvents {
    private static final int TARGET_COUNT = 3;
    private static final long CHECK_INTERVAL_TICKS = 40L;
    private static final double MIN_SPAWN_DISTANCE = 88.0D;
    private static final double MAX_SPAWN_DISTANCE = 124.0D;

    private CorruptedHuskEvents() {
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.level.f_46443_ || !(event.level instanceof ServerLevel level)) {
            return;
        }
        if (!Level.f_46428_.equals(level.m_46472_()) || level.m_46467_() % CHECK_INTERVAL_TICKS != 0L) {
            return;
        }

        // Example: a time of 37000 gives night index 2 and a time of day of 13000, so it passes;
        // 61000 gives index 3 and is skipped because it is odd. Day 1 never qualifies.
        long nightIndex = getNightIndex(level);
        if (!isNight(level) || nightIndex < 2L || (nightIndex % 2L) != 0L) {
            return;
        }

        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        if (data.getLastCorruptedHuskNight() == nightIndex) {
            return;
        }

        ServerPlayer target = pickTarget(level);
        if (target == null) {
            return;
        }

        int spawned = 0;
        for (int i = 0; i < TARGET_COUNT; i++) {
            if (spawnOne(level, target) != null) {
                spawned++;
            }
        }

        // The night is recorded only when at least one husk appeared, so a night on which every
        // placement fails is retried at the next 40-tick check.
        if (spawned > 0) {
            data.setLastCorruptedHuskNight(nightIndex);
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!event.getLevel().f_46443_ && event.getEntity() instanceof CorruptedHuskEntity husk) {
            // Runs for every CorruptedHuskEntity that joins a non-client level, whether it came
            // from spawnOne or from anywhere else.
            husk.m_21530_();
        }
    }

    public static void prepareForcedEvent(ServerLevel level) {
        if (level == null) {
            return;
        }
        AgentPeterWorldData data = AgentPeterWorldData.get(level);
        long currentDay = Math.max(1L, Math.floorDiv(level.m_46468_(), 24000L) + 1L);
        // Rounds up to an even day, then skips ahead two days if the target is today and the time
        // of day is 23000 or later. Example: time 50000 is day 3, so the target is day 4 and
        // targetTime is 72000 + 13020 = 85020; time 30000 is day 2, which gives 37020.
        long targetDay = (currentDay % 2L == 0L) ? currentDay : currentDay + 1L;
        if (level.m_46468_() >= (targetDay - 1L) * 24000L + 23000L) {
            targetDay += 2L;
        }
        long targetTime = Math.max(level.m_46468_(), (targetDay - 1L) * 24000L + 13020L);
        level.m_8615_(targetTime);
        // Resetting the record to -1 lets onLevelTick act on the target night even if husks were
        // already spawned for that index.
        data.setLastCorruptedHuskNight(-1L);
    }

    public static String describeCountdown(ServerLevel level) {
        if (level == null) {
            return "Corrupted Husk timer is unavailable right now.";
        }

        long currentTime = level.m_46468_();
        long day = Math.floorDiv(currentTime, 24000L) + 1L;
        long timeOfDay = Math.floorMod(currentTime, 24000L);
        // Days 1 and 2 both point to day 2. Example: time 10000 is day 1 and targetTick is 37000,
        // so 27000 ticks remain; at 20 per second that is 1350 s, shown as 22m 30s.
        long targetDay = day <= 2L ? 2L : ((day % 2L == 0L) ? day : day + 1L);
        if (targetDay == day && timeOfDay >= 23000L) {
            targetDay += 2L;
        }
        long targetTick = (targetDay - 1L) * 24000L + 13000L;

        if (day == targetDay && timeOfDay >= 13000L && timeOfDay < 23000L) {
            return "Corrupted Husk can happen now.";
        }

        long remainingTicks = Math.max(0L, targetTick - currentTime);
        long totalSeconds = remainingTicks / 20L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        return "Next Corrupted Husk window starts in " + minutes + "m " + seconds + "s.";
    }

    private static CorruptedHuskEntity spawnOne(ServerLevel level, ServerPlayer target) {
        CorruptedHuskEntity husk = (CorruptedHuskEntity) SmileyExpansionContent.CORRUPTED_HUSK.m_20615_(level);
        if (husk == null) {
            return null;
        }

        BlockPos spawnPos = findSpawnPosition(level, target, husk);
        if (spawnPos == null) {
            return null;
        }

        // Re-centres the husk on the found block with a random yaw from f_46441_ scaled to 0–360,
        // replacing the placement that findSpawnPosition left.
        husk.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        husk.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
        husk.m_6710_(target);
        // Each failure returns null, so the caller's counter counts only husks that m_7967_
        // accepted.
        if (!level.m_45786_(husk)) {
            return null;
        }
        return level.m_7967_(husk) ? husk : null;
    }

    private static BlockPos findSpawnPosition(ServerLevel level, ServerPlayer player, CorruptedHuskEntity husk) {
        WorldBorder border = level.m_6857_();
        for (int attempt = 0; attempt < 32; attempt++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
            double distance = MIN_SPAWN_DISTANCE + level.f_46441_.m_188500_() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);
            double x = player.m_20185_() + Math.cos(angle) * distance;
            double z = player.m_20189_() + Math.sin(angle) * distance;
            BlockPos searchPos = BlockPos.m_274561_(x, player.m_20186_(), z);
            BlockPos spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, searchPos).m_7494_();
            // Rejects a candidate outside the border, or one within MIN_SPAWN_DISTANCE - 4 = 84 of
            // the player by m_203195_ after snapping to the heightmap. After 32 misses the method
            // returns null.
            if (!border.m_61937_(spawnPos) || spawnPos.m_203195_(player.m_20182_(), MIN_SPAWN_DISTANCE - 4.0D)) {
                continue;
            }

            // Moving the passed husk here is a side effect, so the m_45786_ test is made at the
            // candidate spot.
            husk.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, player.m_146908_(), 0.0F);
            if (!level.m_45786_(husk)) {
                continue;
            }
            return spawnPos;
        }

        return null;
    }

    private static ServerPlayer pickTarget(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            // Returns the first player in list order for whom m_6084_ holds and neither m_5833_
            // nor m_7500_ does, so that one player receives all three husks.
            if (player.m_6084_() && !player.m_5833_() && !player.m_7500_()) {
                return player;
            }
        }
        return null;
    }

    private static boolean isNight(ServerLevel level) {
        long timeOfDay = Math.floorMod(level.m_46468_(), 24000L);
        return timeOfDay >= 13000L && timeOfDay < 23000L;
    }

    private static long getNightIndex(ServerLevel level) {
        return Math.floorDiv(level.m_46468_(), 24000L) + 1L;
    }
}
