/*
 * Spawns one Smiley Stalker behind each qualifying player during the night of world day 7, in the
 * level keyed Level.f_46428_, checking every 40 ticks. A persistent per-player flag under DATA_KEY
 * is set after a successful spawn, so each player gets the stalker once. isEligible also skips
 * players who already have a stalker within 48 of their bounding box. prepareForcedEvent jumps
 * time to that night and clears the flag, and describeCountdown reports the flag, whether the
 * window has passed, or the remaining wait.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class DaySevenStalkerEvents {
    private static final String DATA_KEY = "smiley_day7_stalker_spawned";
    private static final ResourceLocation STALKER_ID = SmileyResourceLocation.of("smiley", "smiley_stalker");
    private static final long CHECK_INTERVAL_TICKS = 40L;
    private static final int TARGET_DAY = 7;
    private static final double SPAWN_DISTANCE = 96.0D;

    private DaySevenStalkerEvents() {
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.level.f_46443_ || !(event.level instanceof ServerLevel level)) {
            return;
        }
        if (!Level.f_46428_.equals(level.m_46472_()) || level.m_46467_() % CHECK_INTERVAL_TICKS != 0L) {
            return;
        }
        if (getWorldDay(level) != TARGET_DAY || !isNight(level)) {
            return;
        }

        for (ServerPlayer player : level.m_6907_()) {
            if (player.getPersistentData().m_128471_(DATA_KEY) || !isEligible(player)) {
                continue;
            }
            Mob stalker = spawnBehindPlayer(level, player);
            if (stalker != null) {
                // The flag is set only on success, so a failed placement is retried every 40 ticks
                // for as long as the night lasts.
                player.getPersistentData().m_128379_(DATA_KEY, true);
            }
        }
    }

    private static Mob spawnBehindPlayer(ServerLevel level, ServerPlayer player) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(STALKER_ID);
        if (type == null) {
            return null;
        }

        Vec3 look = player.m_20154_();
        // Backward is the horizontal reverse of the look vector. If its m_82556_ value is below
        // 0.0001, the fixed direction (0,0,1) is used; otherwise m_82541_ is applied to it.
        Vec3 backward = new Vec3(-look.f_82479_, 0.0D, -look.f_82481_);
        if (backward.m_82556_() < 0.0001D) {
            backward = new Vec3(0.0D, 0.0D, 1.0D);
        } else {
            backward = backward.m_82541_();
        }
        // Right is backward turned a quarter in the horizontal plane. Example: look (0,0,1) gives
        // backward (0,0,-1) and right (1,0,0), so offset 8 aims at x + 8, z - 96 from the player.
        Vec3 right = new Vec3(-backward.f_82481_, 0.0D, backward.f_82479_);
        // Offsets are tried in order: straight behind first, then alternating sides at growing
        // distance. The first offset that passes the border and m_45786_ checks is used.
        double[] sideOffsets = new double[]{0.0D, 8.0D, -8.0D, 16.0D, -16.0D, 24.0D, -24.0D};

        for (double sideOffset : sideOffsets) {
            Vec3 rawPos = player.m_20182_().m_82549_(backward.m_82490_(SPAWN_DISTANCE)).m_82549_(right.m_82490_(sideOffset));
            BlockPos searchPos = BlockPos.m_274561_(rawPos.f_82479_, player.m_20186_(), rawPos.f_82481_);
            BlockPos spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, searchPos).m_7494_();
            WorldBorder border = level.m_6857_();
            if (!border.m_61937_(spawnPos)) {
                continue;
            }
            // A new entity is created for each offset tried; a rejected one is simply dropped and
            // never added.
            Entity entity = type.m_20615_(level);
            if (!(entity instanceof Mob mob)) {
                continue;
            }
            mob.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, player.m_146908_(), 0.0F);
            if (!level.m_45786_(mob)) {
                continue;
            }
            level.m_7967_(mob);
            return mob;
        }
        return null;
    }

    private static boolean isEligible(ServerPlayer player) {
        if (!player.m_6084_() || player.m_5833_() || player.m_7500_()) {
            return false;
        }
        return !hasNearbyStalker(player);
    }

    private static boolean hasNearbyStalker(ServerPlayer player) {
        // Matches any entity whose registry key equals STALKER_ID inside the player's box grown by
        // 48 on each side, so a stalker still nearby blocks another spawn.
        AABB area = player.m_20191_().m_82400_(48.0D);
        return player.m_9236_().m_6249_(player, area, entity -> {
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
            return key != null && STALKER_ID.equals(key);
        }).stream().findAny().isPresent();
    }

    private static long getWorldDay(ServerLevel level) {
        return Math.floorDiv(level.m_46468_(), 24000L) + 1L;
    }

    private static boolean isNight(ServerLevel level) {
        long timeOfDay = Math.floorMod(level.m_46468_(), 24000L);
        return timeOfDay >= 13000L && timeOfDay < 23000L;
    }

    public static void prepareForcedEvent(ServerLevel level) {
        if (level == null) {
            return;
        }
        // The day 7 window opens at 6 * 24000 + 13000, and 13020 lands 20 ticks inside it, at
        // 157020. A later current time is kept as it is.
        long targetTime = Math.max(level.m_46468_(), (long) (TARGET_DAY - 1) * 24000L + 13020L);
        level.m_8615_(targetTime);
        for (ServerPlayer player : level.m_6907_()) {
            // Only players for whom neither m_7500_ nor m_5833_ holds have their DATA_KEY flag
            // cleared; the others keep theirs.
            if (player.m_7500_() || player.m_5833_()) {
                continue;
            }
            player.getPersistentData().m_128379_(DATA_KEY, false);
        }
    }

    public static String describeCountdown(ServerLevel level, ServerPlayer player) {
        if (level == null) {
            return "Smiley Stalker timer is unavailable right now.";
        }

        if (player != null && player.getPersistentData().m_128471_(DATA_KEY)) {
            return "Smiley Stalker already happened for you in this world.";
        }

        long currentTime = level.m_46468_();
        long day = getWorldDay(level);
        long timeOfDay = Math.floorMod(currentTime, 24000L);
        long targetStartTick = (long) (TARGET_DAY - 1) * 24000L + 13000L;

        // The window has passed on any day after 7, or on day 7 at a time of day of 23000 or more.
        // Before that, the wait counts down to tick 157000. Example: time 0 leaves 157000 ticks,
        // which is 7850 s, shown as 130m 50s.
        if (day > TARGET_DAY || (day == TARGET_DAY && timeOfDay >= 23000L)) {
            return "The Smiley Stalker window already passed in this world.";
        }

        if (day == TARGET_DAY && isNight(level)) {
            return "Smiley Stalker can happen now.";
        }

        long remainingTicks = Math.max(0L, targetStartTick - currentTime);
        return "Next Smiley Stalker window starts in " + formatDuration(remainingTicks) + ".";
    }

    private static String formatDuration(long ticks) {
        long totalSeconds = Math.max(0L, ticks) / 20L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        // Under a minute only seconds are shown, so 900 ticks gives 45s, and fewer than 20 ticks
        // rounds down to 0s.
        if (minutes <= 0L) {
            return seconds + "s";
        }
        return minutes + "m " + seconds + "s";
    }
}
