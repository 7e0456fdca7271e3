/*
 * Tracks two one-time per-player endings and drives periodic monster spawning around players that
 * scales with the day count. Player ticks count down and show pending ending messages, and once a
 * second award the tranquility ending when the configured day is reached. A death inside a
 * configured day window awards the tragic ending instead. All ending state lives in one persisted
 * compound tag per player; it is copied on clone and its message delay restarts on respawn or
 * login, and whichever ending comes first blocks the other. Level ticks, at an interval set by
 * gamemode and night, check each player against a nearby-mob cap and a chance roll, then try to
 * spawn a monster from the "smiley" namespace near them.
 */
package net.mcreator.smiley.injected;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class DayProgressionHooks {
    /**
     * Keys in the player's persisted tag. The two ending flags exclude each other because both
     * award methods check hasAnyEnding. The day keys hold the award day or NO_ENDING_DAY, and each
     * pending flag and delay pair drives a deferred message.
     */
    private static final String DATA_TRAGIC_ENDING = "smiley_tragic_ending";
    private static final String DATA_TRANQUILITY_ENDING = "smiley_tranquility_ending";
    private static final String DATA_TRAGIC_ENDING_DAY = "smiley_tragic_ending_day";
    private static final String DATA_TRANQUILITY_ENDING_DAY = "smiley_tranquility_ending_day";
    private static final String DATA_PENDING_TRAGIC_MESSAGE = "smiley_pending_tragic_message";
    private static final String DATA_TRAGIC_MESSAGE_DELAY = "smiley_tragic_message_delay";
    private static final String DATA_PENDING_TRANQUILITY_MESSAGE = "smiley_pending_tranquility_message";
    private static final String DATA_TRANQUILITY_MESSAGE_DELAY = "smiley_tranquility_message_delay";
    /**
     * The message is shown on the 31st qualifying tick after the delay is set: 30 ticks count it
     * down to 0, and the next tick displays it.
     */
    private static final int TRAGIC_MESSAGE_DELAY_TICKS = 30;
    private static final int TRANQUILITY_MESSAGE_DELAY_TICKS = 30;
    /**
     * Being negative, this makes showEndingMessage leave out the "(day N)" suffix.
     */
    private static final long NO_ENDING_DAY = -1L;

    private DayProgressionHooks() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs only in the END phase and only for server-side players.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        CompoundTag data = getPersistentData(player);
        SmileyGamemode gamemode = SmileyGamemodeHooks.getGamemode(player.m_284548_());
        // The countdown advances only while the player passes both state checks, so the delay
        // stays frozen otherwise.
        if (data.m_128471_(DATA_PENDING_TRAGIC_MESSAGE) && player.m_6084_() && !player.m_5833_()) {
            int delayTicks = data.m_128451_(DATA_TRAGIC_MESSAGE_DELAY);
            if (delayTicks > 0) {
                data.m_128405_(DATA_TRAGIC_MESSAGE_DELAY, Math.max(0, delayTicks - 1));
            } else {
                showEndingMessage(player, "TRAGIC ENDING ACHIEVED", "tragic ending achieved", data.m_128454_(DATA_TRAGIC_ENDING_DAY));
                // Clearing the flag and removing the delay key makes each message show once.
                data.m_128379_(DATA_PENDING_TRAGIC_MESSAGE, false);
                data.m_128473_(DATA_TRAGIC_MESSAGE_DELAY);
            }
        }

        if (data.m_128471_(DATA_PENDING_TRANQUILITY_MESSAGE) && player.m_6084_() && !player.m_5833_()) {
            int delayTicks = data.m_128451_(DATA_TRANQUILITY_MESSAGE_DELAY);
            if (delayTicks > 0) {
                data.m_128405_(DATA_TRANQUILITY_MESSAGE_DELAY, Math.max(0, delayTicks - 1));
            } else {
                showEndingMessage(player, "TRANQUILITY ENDING ACHIEVED", "tranquility ending achieved", data.m_128454_(DATA_TRANQUILITY_ENDING_DAY));
                data.m_128379_(DATA_PENDING_TRANQUILITY_MESSAGE, false);
                data.m_128473_(DATA_TRANQUILITY_MESSAGE_DELAY);
            }
        }

        // Ending progress is only checked once per second
        if ((player.f_19797_ % 20) != 0 || data.m_128471_(DATA_TRAGIC_ENDING) || data.m_128471_(DATA_TRANQUILITY_ENDING)) {
            return;
        }

        // Players who already hold an ending returned above, so this award runs at most once. For
        // example, with a configured day of 10, day 10 or any later day awards it.
        if (getCurrentDay(player.m_284548_(), gamemode) >= InjectedConfig.getTranquilityEndingDay()) {
            awardTranquilityEnding(player, data, getCurrentDay(player.m_284548_(), gamemode));
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Spawning is skipped off the END phase, on client levels, when day-based spawns are off,
        // or before WorldStartupGuard reports the level ready.
        if (event.phase != TickEvent.Phase.END
                || !(event.level instanceof ServerLevel level)
                || !InjectedConfig.isDayBasedSpawnsEnabled()
                || !WorldStartupGuard.isWorldReady(level)) {
            return;
        }

        SmileyGamemode gamemode = SmileyGamemodeHooks.getGamemode(level);
        boolean night = isNight(level);
        int spawnIntervalTicks = getSpawnIntervalTicks(gamemode, night);
        // Spawning runs only on ticks where the level time is a multiple of the interval. A
        // non-positive interval turns spawning off and also keeps the modulo from dividing by
        // zero.
        if (spawnIntervalTicks <= 0 || (level.m_46467_() % spawnIntervalTicks) != 0L) {
            return;
        }

        // The day is computed once per level tick and shared by every player in the loop.
        long currentDay = getCurrentDay(level, gamemode);
        for (ServerPlayer player : level.m_6907_()) {
            if (!player.m_6084_() || player.m_5833_()) {
                continue;
            }
            // The cap is counted in a box around each player, so players standing close together
            // share the same nearby monsters.
            if (countNearbySmileyMonsters(level, player.m_20183_()) >= getNearbyMonsterCap(currentDay, gamemode, night)) {
                continue;
            }
            // Only a random draw below the chance lets the spawn go ahead, so a chance of 0 never
            // spawns.
            if (level.f_46441_.m_188500_() >= getSpawnChance(currentDay, gamemode, night)) {
                continue;
            }
            // The result is ignored, and each player gets at most one spawn per interval.
            trySpawnSmileyMonster(level, player);
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        CompoundTag data = getPersistentData(player);
        SmileyGamemode gamemode = SmileyGamemodeHooks.getGamemode(player.m_284548_());
        long currentDay = getCurrentDay(player.m_284548_(), gamemode);
        // Once either ending is held, deaths change nothing.
        if (data.m_128471_(DATA_TRAGIC_ENDING) || data.m_128471_(DATA_TRANQUILITY_ENDING)) {
            return;
        }

        // Both bounds are inclusive. With a window of 3 to 7, a death on day 7 awards the ending
        // and a death on day 8 does not.
        if (currentDay >= InjectedConfig.getTragicEndingMinDay() && currentDay <= InjectedConfig.getTragicEndingMaxDay()) {
            awardTragicEnding(player, data, currentDay);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        CompoundTag originalData = getPersistentData(event.getOriginal());
        CompoundTag cloneData = getPersistentData(event.getEntity());
        cloneData.m_128379_(DATA_TRAGIC_ENDING, originalData.m_128471_(DATA_TRAGIC_ENDING));
        cloneData.m_128379_(DATA_TRANQUILITY_ENDING, originalData.m_128471_(DATA_TRANQUILITY_ENDING));
        // When the original has no day key, the clone gets NO_ENDING_DAY, so the clone always ends
        // up with both day keys.
        cloneData.m_128356_(DATA_TRAGIC_ENDING_DAY, originalData.m_128441_(DATA_TRAGIC_ENDING_DAY) ? originalData.m_128454_(DATA_TRAGIC_ENDING_DAY) : NO_ENDING_DAY);
        cloneData.m_128356_(DATA_TRANQUILITY_ENDING_DAY, originalData.m_128441_(DATA_TRANQUILITY_ENDING_DAY) ? originalData.m_128454_(DATA_TRANQUILITY_ENDING_DAY) : NO_ENDING_DAY);
        cloneData.m_128379_(DATA_PENDING_TRAGIC_MESSAGE, originalData.m_128471_(DATA_PENDING_TRAGIC_MESSAGE));
        // The copied delay is not final, because the respawn and login handlers reset it to the
        // full delay.
        cloneData.m_128405_(DATA_TRAGIC_MESSAGE_DELAY, originalData.m_128451_(DATA_TRAGIC_MESSAGE_DELAY));
        cloneData.m_128379_(DATA_PENDING_TRANQUILITY_MESSAGE, originalData.m_128471_(DATA_PENDING_TRANQUILITY_MESSAGE));
        cloneData.m_128405_(DATA_TRANQUILITY_MESSAGE_DELAY, originalData.m_128451_(DATA_TRANQUILITY_MESSAGE_DELAY));
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Restarts the delays of both pending messages, not only the tragic one.
            deliverPendingTragicMessage(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            deliverPendingTragicMessage(player);
        }
    }

    /**
     * Shows nothing directly. It only resets each still-pending delay to its full length, and
     * onPlayerTick then shows the message once it counts down.
     */
    private static void deliverPendingTragicMessage(ServerPlayer player) {
        CompoundTag data = getPersistentData(player);
        if (data.m_128471_(DATA_PENDING_TRAGIC_MESSAGE)) {
            data.m_128405_(DATA_TRAGIC_MESSAGE_DELAY, TRAGIC_MESSAGE_DELAY_TICKS);
        }
        if (data.m_128471_(DATA_PENDING_TRANQUILITY_MESSAGE)) {
            data.m_128405_(DATA_TRANQUILITY_MESSAGE_DELAY, TRANQUILITY_MESSAGE_DELAY_TICKS);
        }
    }

    /**
     * The first ending wins. This records the flag, the award day, the pending flag and a fresh
     * delay.
     */
    private static void awardTragicEnding(ServerPlayer player, CompoundTag data, long currentDay) {
        if (hasAnyEnding(data)) {
            return;
        }

        data.m_128379_(DATA_TRAGIC_ENDING, true);
        data.m_128356_(DATA_TRAGIC_ENDING_DAY, currentDay);
        data.m_128379_(DATA_PENDING_TRAGIC_MESSAGE, true);
        data.m_128405_(DATA_TRAGIC_MESSAGE_DELAY, TRAGIC_MESSAGE_DELAY_TICKS);
    }

    private static void awardTranquilityEnding(ServerPlayer player, CompoundTag data, long currentDay) {
        if (hasAnyEnding(data)) {
            return;
        }

        data.m_128379_(DATA_TRANQUILITY_ENDING, true);
        data.m_128356_(DATA_TRANQUILITY_ENDING_DAY, currentDay);
        data.m_128379_(DATA_PENDING_TRANQUILITY_MESSAGE, true);
        data.m_128405_(DATA_TRANQUILITY_MESSAGE_DELAY, TRANQUILITY_MESSAGE_DELAY_TICKS);
    }

    private static void showEndingMessage(ServerPlayer player, String actionBarText, String chatText, long day) {
        // Day 12 gives "TRAGIC ENDING ACHIEVED (day 12)", while NO_ENDING_DAY gives the bare text.
        // The first call sends actionBarText with a true flag, and the second sends chatText.
        String suffix = day >= 0L ? " (day " + day + ")" : "";
        player.m_5661_(Component.m_237113_(actionBarText + suffix), true);
        player.m_213846_(Component.m_237113_(chatText + suffix));
    }

    private static boolean hasAnyEnding(CompoundTag data) {
        return data.m_128471_(DATA_TRAGIC_ENDING) || data.m_128471_(DATA_TRANQUILITY_ENDING);
    }

    /**
     * Makes up to 12 attempts, and each one calls findSpawnPos, which samples up to 12 positions,
     * so a call can sample up to 144 positions. It returns true only when the level accepts the
     * new mob.
     */
    private static boolean trySpawnSmileyMonster(ServerLevel level, ServerPlayer player) {
        List<EntityType<?>> monsterTypes = getSmileyMonsterTypes();
        if (monsterTypes.isEmpty()) {
            return false;
        }

        for (int attempt = 0; attempt < 12; attempt++) {
            BlockPos spawnPos = findSpawnPos(level, player);
            if (spawnPos == null) {
                continue;
            }

            // A new type is picked uniformly for each attempt, and a type whose instance is not a
            // Mob just uses up that attempt.
            EntityType<?> entityType = monsterTypes.get(level.f_46441_.m_188503_(monsterTypes.size()));
            Entity entity = entityType.m_20615_(level);
            if (!(entity instanceof Mob mob)) {
                continue;
            }

            // Centres the mob on the block, gives it a random yaw from 0 to 360 degrees and a
            // pitch of 0.
            mob.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
            // All three checks must pass, the last one requiring spawnPos inside the world border.
            // If any check fails, the loop retries with a fresh position and type.
            if (!level.m_45786_(mob) || !level.m_45784_(mob) || !level.m_6857_().m_61937_(spawnPos)) {
                continue;
            }

            // The mob is set up with MobSpawnType.EVENT before it is added to the level.
            mob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
            return level.m_7967_(mob);
        }

        return false;
    }

    /**
     * Samples a random angle and a distance between the configured minimum and maximum radius
     * around the player. It keeps the first position that passes the height, distance, ground and
     * headroom checks, or returns null after 12 misses.
     */
    private static BlockPos findSpawnPos(ServerLevel level, ServerPlayer player) {
        double spawnRadiusMin = InjectedConfig.getDaySpawnRadiusMin();
        double spawnRadiusMax = InjectedConfig.getDaySpawnRadiusMax();

        for (int attempt = 0; attempt < 12; attempt++) {
            double angle = level.f_46441_.m_188500_() * (Math.PI * 2D);
            double distance = Mth.m_14139_(level.f_46441_.m_188500_(), spawnRadiusMin, spawnRadiusMax);
            int x = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * distance);
            int z = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * distance);
            Integer y = WorldStartupGuard.getLoadedSurfaceY(level, x, z);
            // A null surface height skips this sample.
            if (y == null) {
                continue;
            }

            BlockPos feetPos = new BlockPos(x, y, z);
            BlockPos groundPos = feetPos.m_7495_();
            BlockState groundState = level.m_8055_(groundPos);
            // Flooring the coordinates and using the surface height can still leave a point closer
            // than the minimum radius, so this checks again. Squared values avoid a square root: a
            // minimum of 24 compares against 576.
            if (feetPos.m_123331_(player.m_20183_()) < spawnRadiusMin * spawnRadiusMin) {
                continue;
            }
            // The block below the feet must pass the face check on its UP side.
            if (!groundState.m_60783_(level, groundPos, Direction.UP)) {
                continue;
            }
            // Both the feet and head blocks must have no collision
            if (!level.m_8055_(feetPos).m_60812_(level, feetPos).m_83281_()) {
                continue;
            }
            if (!level.m_8055_(feetPos.m_7494_()).m_60812_(level, feetPos.m_7494_()).m_83281_()) {
                continue;
            }

            return feetPos;
        }

        return null;
    }

    private static int countNearbySmileyMonsters(ServerLevel level, BlockPos center) {
        // Counts mobs within a box around the block, grown by the configured radius and filtered
        // by isSmileyMonster.
        return level.m_6443_(Mob.class, new AABB(center).m_82400_(InjectedConfig.getNearbyMonsterRadius()),
                DayProgressionHooks::isSmileyMonster).size();
    }

    /**
     * After the tranquility day the cap is flat. Before it, the cap is base + min((day / 2) ×
     * steps, max). With base 4, steps 1 and max 5, day 7 gives 4 + 3 = 7 and day 20 gives 4 + 5 =
     * 9. Then the mode modifier is added.
     */
    private static int getNearbyMonsterCap(long currentDay, SmileyGamemode gamemode, boolean night) {
        if (currentDay >= InjectedConfig.getTranquilityEndingDay()) {
            return applyModeCapModifier(InjectedConfig.getPostTranquilityMonsterCap(), gamemode, night);
        }

        int capBonusSteps = InjectedConfig.getPreTranquilityMonsterCapBonusEveryTwoDays();
        int maxBonus = InjectedConfig.getPreTranquilityMonsterCapBonusMax();
        // A non-positive step count gives no bonus. Integer division gives day 6 and day 7 the
        // same bonus.
        int bonus = capBonusSteps <= 0 ? 0 : (int) Math.min((currentDay / 2L) * capBonusSteps, maxBonus);
        return applyModeCapModifier(InjectedConfig.getPreTranquilityMonsterCapBase() + bonus, gamemode, night);
    }

    /**
     * With base 0.05, 0.01 per day and a maximum of 0.3, day 10 gives 0.15. NIGHTMARE turns that
     * into 0.36, clamped to the range 0.14 to 0.9. BLOOD_MOON gives 0.255 at night and 0.1725 by
     * day, capped at 0.8.
     */
    private static double getSpawnChance(long currentDay, SmileyGamemode gamemode, boolean night) {
        double baseChance;
        if (currentDay >= InjectedConfig.getTranquilityEndingDay()) {
            baseChance = InjectedConfig.getPostTranquilitySpawnChance();
        } else {
            baseChance = Math.min(InjectedConfig.getPreTranquilitySpawnChanceMax(),
                    InjectedConfig.getPreTranquilitySpawnChanceBase() + currentDay * InjectedConfig.getPreTranquilitySpawnChancePerDay());
        }

        // The switch lists three constants and has no default, so it compiles only while they
        // cover every SmileyGamemode constant.
        return switch (gamemode) {
            case STORY -> baseChance;
            case NIGHTMARE -> Math.min(0.9D, Math.max(0.14D, baseChance * 2.4D));
            case BLOOD_MOON -> Math.min(0.8D, baseChance * (night ? 1.7D : 1.15D));
        };
    }

    /**
     * With a base of 200, NIGHTMARE gives 100, and BLOOD_MOON gives 140 at night and 200 by day.
     * Both modes have a floor of 20, while STORY passes the base through unchanged, even a
     * non-positive one.
     */
    private static int getSpawnIntervalTicks(SmileyGamemode gamemode, boolean night) {
        int baseInterval = InjectedConfig.getDaySpawnIntervalTicks();
        return switch (gamemode) {
            case STORY -> baseInterval;
            case NIGHTMARE -> Math.max(20, baseInterval / 2);
            case BLOOD_MOON -> Math.max(20, night ? (int) Math.round(baseInterval * 0.7D) : baseInterval);
        };
    }

    /**
     * Adds a flat bonus to the cap: 6 in NIGHTMARE, and in BLOOD_MOON 3 at night or 1 by day.
     */
    private static int applyModeCapModifier(int baseCap, SmileyGamemode gamemode, boolean night) {
        return switch (gamemode) {
            case STORY -> baseCap;
            case NIGHTMARE -> baseCap + 6;
            case BLOOD_MOON -> baseCap + (night ? 3 : 1);
        };
    }

    private static long getCurrentDay(ServerLevel level, SmileyGamemode gamemode) {
        // Nightmare counts days from total game time, so sleeping does not skip them
        long timeSource = gamemode == SmileyGamemode.NIGHTMARE ? level.m_46467_() : level.m_46468_();
        // A day is 24000 ticks, so 50000 gives day 2. The max with 0 keeps a negative time from
        // giving a negative day.
        return Math.max(0L, timeSource / 24000L);
    }

    private static boolean isNight(ServerLevel level) {
        // floorMod keeps negative times inside the range 0 to 23999. Night runs from 13000
        // inclusive to 23000 exclusive.
        long timeOfDay = Math.floorMod(level.m_46468_(), 24000L);
        return timeOfDay >= 13000L && timeOfDay < 23000L;
    }

    private static boolean isSmileyMonster(Mob mob) {
        return isSmileyMonsterType(mob.m_6095_());
    }

    private static boolean isSmileyMonsterType(EntityType<?> entityType) {
        // Requires the MONSTER category and the "smiley" namespace, and excludes psychological
        // variants. The null check on the key runs first, so a type without a registry key is
        // rejected before the key is read.
        return entityType.m_20674_() == MobCategory.MONSTER
                && ForgeRegistries.ENTITY_TYPES.getKey(entityType) != null
                && "smiley".equals(ForgeRegistries.ENTITY_TYPES.getKey(entityType).m_135827_())
                && !PsychologicalVariantRegistry.isPsychologicalVariant(entityType);
    }

    private static List<EntityType<?>> getSmileyMonsterTypes() {
        // Rebuilt from the whole entity registry on every spawn attempt, and empty when no type
        // qualifies.
        List<EntityType<?>> monsterTypes = new ArrayList<>();
        for (EntityType<?> entityType : ForgeRegistries.ENTITY_TYPES.getValues()) {
            if (isSmileyMonsterType(entityType)) {
                monsterTypes.add(entityType);
            }
        }
        return monsterTypes;
    }

    // Data lives under the persisted tag so it survives respawns
    private static CompoundTag getPersistentData(Player player) {
        CompoundTag persisted = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        // Putting the tag back under the same key ties the returned tag to the player's data, so
        // writes through it are stored there.
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
        return persisted;
    }
}
