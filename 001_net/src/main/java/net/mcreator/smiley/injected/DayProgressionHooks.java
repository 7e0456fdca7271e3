/*
 * Tracks two per-player endings and spawns the mod's own monsters around players, with both keyed
 * to an in-game day count that depends on the game mode. Ending state lives in a per-player
 * compound under fixed string keys. A death inside a configured day window awards the tragic
 * ending, and the player tick checks once per second whether the tranquility day has been reached.
 * An awarded ending sets a pending flag and a countdown, which the player tick drains before
 * showing the message. Clone, respawn and login handlers carry this state across a new player
 * entity and restart the countdown; the level tick drives spawning from mode-dependent interval,
 * chance and cap values.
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

/**
 * Registered for the mod id "smiley", so the static methods below marked as subscribers are called
 * by the Forge event bus; nothing here holds instance state.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class DayProgressionHooks {
   private static final String DATA_TRAGIC_ENDING = "smiley_tragic_ending";
   private static final String DATA_TRANQUILITY_ENDING = "smiley_tranquility_ending";
   private static final String DATA_TRAGIC_ENDING_DAY = "smiley_tragic_ending_day";
   private static final String DATA_TRANQUILITY_ENDING_DAY = "smiley_tranquility_ending_day";
   private static final String DATA_PENDING_TRAGIC_MESSAGE = "smiley_pending_tragic_message";
   private static final String DATA_TRAGIC_MESSAGE_DELAY = "smiley_tragic_message_delay";
   private static final String DATA_PENDING_TRANQUILITY_MESSAGE = "smiley_pending_tranquility_message";
   private static final String DATA_TRANQUILITY_MESSAGE_DELAY = "smiley_tranquility_message_delay";
   private static final int TRAGIC_MESSAGE_DELAY_TICKS = 30;
   private static final int TRANQUILITY_MESSAGE_DELAY_TICKS = 30;
   /**
    * The -1 sentinel is what onPlayerClone writes for a missing ending day, and showEndingMessage
    * drops its day suffix for any negative day.
    */
   private static final long NO_ENDING_DAY = -1L;

   private DayProgressionHooks() {
   }

   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      // Only the END phase on the server side runs, so every handler that touches the persistent
      // data works on the server's copy.
      if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
         CompoundTag data = getPersistentData(player);
         SmileyGamemode gamemode = SmileyGamemodeHooks.getGamemode(player.m_284548_());
         // The countdown only moves on ticks where both player checks pass. From 30 it drops to 0
         // over 30 such ticks, and the message shows on the 31st; the max(0, …) keeps the stored
         // value from going negative.
         if (data.m_128471_("smiley_pending_tragic_message") && player.m_6084_() && !player.m_5833_()) {
            int delayTicks = data.m_128451_("smiley_tragic_message_delay");
            if (delayTicks > 0) {
               data.m_128405_("smiley_tragic_message_delay", Math.max(0, delayTicks - 1));
            } else {
               // Clearing the pending flag and removing the delay key right after showing makes
               // the message appear once per award.
               showEndingMessage(player, "TRAGIC ENDING ACHIEVED", "tragic ending achieved", data.m_128454_("smiley_tragic_ending_day"));
               data.m_128379_("smiley_pending_tragic_message", false);
               data.m_128473_("smiley_tragic_message_delay");
            }
         }

         // Same countdown as the tragic block above, but with its own keys, so both messages can
         // be pending at once and count down independently.
         if (data.m_128471_("smiley_pending_tranquility_message") && player.m_6084_() && !player.m_5833_()) {
            int delayTicks = data.m_128451_("smiley_tranquility_message_delay");
            if (delayTicks > 0) {
               data.m_128405_("smiley_tranquility_message_delay", Math.max(0, delayTicks - 1));
            } else {
               showEndingMessage(player, "TRANQUILITY ENDING ACHIEVED", "tranquility ending achieved", data.m_128454_("smiley_tranquility_ending_day"));
               data.m_128379_("smiley_pending_tranquility_message", false);
               data.m_128473_("smiley_tranquility_message_delay");
            }
         }

         // Ending check runs once per second
         if (player.f_19797_ % 20 == 0) {
            // Either ending already awarded blocks this check, so the two endings exclude each
            // other.
            if (!data.m_128471_("smiley_tragic_ending")
               && !data.m_128471_("smiley_tranquility_ending")
               && getCurrentDay(player.m_284548_(), gamemode) >= InjectedConfig.getTranquilityEndingDay()) {
               awardTranquilityEnding(player, data, getCurrentDay(player.m_284548_(), gamemode));
            }
         }
      }
   }

   @SubscribeEvent
   public static void onLevelTick(TickEvent.LevelTickEvent event) {
      if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) {
         // Spawning is off entirely unless the config enables it and the startup guard reports the
         // level as ready.
         if (InjectedConfig.isDayBasedSpawnsEnabled() && WorldStartupGuard.isWorldReady(level)) {
            SmileyGamemode gamemode = SmileyGamemodeHooks.getGamemode(level);
            boolean night = isNight(level);
            // A non-positive interval skips spawning, which also keeps the modulo below from
            // dividing by zero.
            int spawnIntervalTicks = getSpawnIntervalTicks(gamemode, night);
            if (spawnIntervalTicks > 0) {
               // The interval is measured against the level's total game time, so with an interval
               // of 100 spawning is tried on ticks 0, 100, 200 and so on.
               if (level.m_46467_() % spawnIntervalTicks == 0L) {
                  long currentDay = getCurrentDay(level, gamemode);

                  for (ServerPlayer player : level.m_6907_()) {
                     if (player.m_6084_() && !player.m_5833_()) {
                        // The cap is compared before the random roll, so a player already at the
                        // cap never uses up a roll. Each player is checked and rolled on their
                        // own, so one tick can spawn one monster per player.
                        int nearbyMonsterCap = getNearbyMonsterCap(currentDay, gamemode, night);
                        if (countNearbySmileyMonsters(level, player.m_20183_()) < nearbyMonsterCap
                           && level.f_46441_.m_188500_() < getSpawnChance(currentDay, gamemode, night)) {
                           trySpawnSmileyMonster(level, player);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @SubscribeEvent
   public static void onPlayerDeath(LivingDeathEvent event) {
      // Only server players count, and the ending day comes from the same mode-dependent day count
      // that the spawn logic uses.
      if (event.getEntity() instanceof ServerPlayer player) {
         CompoundTag data = getPersistentData(player);
         SmileyGamemode gamemode = SmileyGamemodeHooks.getGamemode(player.m_284548_());
         long currentDay = getCurrentDay(player.m_284548_(), gamemode);
         if (!data.m_128471_("smiley_tragic_ending") && !data.m_128471_("smiley_tranquility_ending")) {
            // Both bounds are inclusive: with a minimum of 3 and a maximum of 7, a death on day 3
            // or day 7 awards the ending, but day 8 does not.
            if (currentDay >= InjectedConfig.getTragicEndingMinDay() && currentDay <= InjectedConfig.getTragicEndingMaxDay()) {
               awardTragicEnding(player, data, currentDay);
            }
         }
      }
   }

   @SubscribeEvent
   public static void onPlayerClone(PlayerEvent.Clone event) {
      // Every ending field is copied across to the new entity, so flags, days and any countdown
      // still running carry over. A missing day is written as -1 so that no day suffix is shown
      // later.
      CompoundTag originalData = getPersistentData(event.getOriginal());
      CompoundTag cloneData = getPersistentData(event.getEntity());
      cloneData.m_128379_("smiley_tragic_ending", originalData.m_128471_("smiley_tragic_ending"));
      cloneData.m_128379_("smiley_tranquility_ending", originalData.m_128471_("smiley_tranquility_ending"));
      cloneData.m_128356_("smiley_tragic_ending_day", originalData.m_128441_("smiley_tragic_ending_day") ? originalData.m_128454_("smiley_tragic_ending_day") : -1L);
      cloneData.m_128356_("smiley_tranquility_ending_day", originalData.m_128441_("smiley_tranquility_ending_day") ? originalData.m_128454_("smiley_tranquility_ending_day") : -1L);
      cloneData.m_128379_("smiley_pending_tragic_message", originalData.m_128471_("smiley_pending_tragic_message"));
      cloneData.m_128405_("smiley_tragic_message_delay", originalData.m_128451_("smiley_tragic_message_delay"));
      cloneData.m_128379_("smiley_pending_tranquility_message", originalData.m_128471_("smiley_pending_tranquility_message"));
      cloneData.m_128405_("smiley_tranquility_message_delay", originalData.m_128451_("smiley_tranquility_message_delay"));
   }

   @SubscribeEvent
   public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         // Runs after respawn, so the message countdown restarts for the new player entity that
         // received the copied data in onPlayerClone.
         deliverPendingTragicMessage(player);
      }
   }

   @SubscribeEvent
   public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         deliverPendingTragicMessage(player);
      }
   }

   // Restarts the delay of any pending ending message so it shows shortly after the player is back
   private static void deliverPendingTragicMessage(ServerPlayer player) {
      CompoundTag data = getPersistentData(player);
      if (data.m_128471_("smiley_pending_tragic_message")) {
         data.m_128405_("smiley_tragic_message_delay", 30);
      }

      if (data.m_128471_("smiley_pending_tranquility_message")) {
         data.m_128405_("smiley_tranquility_message_delay", 30);
      }
   }

   private static void awardTragicEnding(ServerPlayer player, CompoundTag data, long currentDay) {
      // The guard here repeats the caller's check, so a second call can never overwrite the day
      // that was first recorded or restart the message.
      if (!hasAnyEnding(data)) {
         data.m_128379_("smiley_tragic_ending", true);
         data.m_128356_("smiley_tragic_ending_day", currentDay);
         data.m_128379_("smiley_pending_tragic_message", true);
         // The countdown starts at 30 ticks, matching the value used on respawn and login.
         data.m_128405_("smiley_tragic_message_delay", 30);
      }
   }

   private static void awardTranquilityEnding(ServerPlayer player, CompoundTag data, long currentDay) {
   }

   private static void showEndingMessage(ServerPlayer player, String actionBarText, String chatText, long day) {
      // Day 5 gives "TRAGIC ENDING ACHIEVED (day 5)" on the action bar and "tragic ending achieved
      // (day 5)" in chat; a day of -1 gives the bare text.
      String suffix = day >= 0L ? " (day " + day + ")" : "";
      player.m_5661_(Component.m_237113_(actionBarText + suffix), true);
      player.m_213846_(Component.m_237113_(chatText + suffix));
   }

   private static boolean hasAnyEnding(CompoundTag data) {
      return data.m_128471_("smiley_tragic_ending") || data.m_128471_("smiley_tranquility_ending");
   }

   private static boolean trySpawnSmileyMonster(ServerLevel level, ServerPlayer player) {
      List<EntityType<?>> monsterTypes = getSmileyMonsterTypes();
      if (monsterTypes.isEmpty()) {
         return false;
      } else {
         // Each outer attempt picks a position with up to 12 tries of its own and then a random
         // type, so one call can test up to 144 candidate positions before it returns false.
         for (int attempt = 0; attempt < 12; attempt++) {
            BlockPos spawnPos = findSpawnPos(level, player);
            if (spawnPos != null) {
               EntityType<?> entityType = monsterTypes.get(level.f_46441_.m_188503_(monsterTypes.size()));
               if (entityType.m_20615_(level) instanceof Mob mob) {
                  // The mob is centred on the block and given a random yaw before the level
                  // checks, so those checks see it at its final position.
                  mob.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
                  if (level.m_45786_(mob) && level.m_45784_(mob) && level.m_6857_().m_61937_(spawnPos)) {
                     // Finalizing with the EVENT spawn type runs only once all the placement
                     // checks have passed, and the return value is whether the level accepted the
                     // mob.
                     mob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
                     return level.m_7967_(mob);
                  }
               }
            }
         }

         return false;
      }
   }

   private static BlockPos findSpawnPos(ServerLevel level, ServerPlayer player) {
      double spawnRadiusMin = InjectedConfig.getDaySpawnRadiusMin();
      double spawnRadiusMax = InjectedConfig.getDaySpawnRadiusMax();

      for (int attempt = 0; attempt < 12; attempt++) {
         double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
         // The distance is interpolated between the configured min and max from one random value.
         // With min 24, max 48 and a roll of 0.5, the candidate point lands 36 blocks from the
         // player.
         double distance = Mth.m_14139_(level.f_46441_.m_188500_(), spawnRadiusMin, spawnRadiusMax);
         int x = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * distance);
         int z = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * distance);
         // A null height means the column cannot be used, and that attempt is skipped without
         // placing anything.
         Integer y = WorldStartupGuard.getLoadedSurfaceY(level, x, z);
         if (y != null) {
            BlockPos feetPos = new BlockPos(x, y, z);
            BlockPos groundPos = feetPos.m_7495_();
            BlockState groundState = level.m_8055_(groundPos);
            // Needs a solid floor and two free blocks above it, outside the minimum radius
            if (!(feetPos.m_123331_(player.m_20183_()) < spawnRadiusMin * spawnRadiusMin)
               && groundState.m_60783_(level, groundPos, Direction.UP)
               && level.m_8055_(feetPos).m_60812_(level, feetPos).m_83281_()
               && level.m_8055_(feetPos.m_7494_()).m_60812_(level, feetPos.m_7494_()).m_83281_()) {
               return feetPos;
            }
         }
      }

      return null;
   }

   private static int countNearbySmileyMonsters(ServerLevel level, BlockPos center) {
      // The box is the player's block expanded by the configured radius on every side, and only
      // mobs that pass isSmileyMonster are counted.
      return level.m_6443_(
            Mob.class,
            new AABB(center).m_82400_(InjectedConfig.getNearbyMonsterRadius()),
            DayProgressionHooks::isSmileyMonster
         )
         .size();
   }

   private static int getNearbyMonsterCap(long currentDay, SmileyGamemode gamemode, boolean night) {
      if (currentDay >= InjectedConfig.getTranquilityEndingDay()) {
         return applyModeCapModifier(InjectedConfig.getPostTranquilityMonsterCap(), gamemode, night);
      } else {
         int capBonusSteps = InjectedConfig.getPreTranquilityMonsterCapBonusEveryTwoDays();
         int maxBonus = InjectedConfig.getPreTranquilityMonsterCapBonusMax();
         // The bonus grows once every two days and is capped. With 1 step per interval and a max
         // of 5, day 7 gives 7/2 = 3, so the bonus is 3, while day 20 gives min(10, 5), so the
         // bonus is 5.
         int bonus = capBonusSteps <= 0 ? 0 : (int)Math.min(currentDay / 2L * capBonusSteps, maxBonus);
         return applyModeCapModifier(InjectedConfig.getPreTranquilityMonsterCapBase() + bonus, gamemode, night);
      }
   }

   private static double getSpawnChance(long currentDay, SmileyGamemode gamemode, boolean night) {
      double baseChance;
      if (currentDay >= InjectedConfig.getTranquilityEndingDay()) {
         baseChance = InjectedConfig.getPostTranquilitySpawnChance();
      } else {
         // Before the tranquility day the chance rises linearly and is capped. A base of 0.05 plus
         // 0.01 per day reaches 0.15 on day 10, unless the configured max is lower.
         baseChance = Math.min(
            InjectedConfig.getPreTranquilitySpawnChanceMax(),
            InjectedConfig.getPreTranquilitySpawnChanceBase() + currentDay * InjectedConfig.getPreTranquilitySpawnChancePerDay()
         );
      }

      return switch (gamemode) {
         case BLOOD_MOON -> Math.min(0.8, baseChance * (night ? 1.7 : 1.15));
         // Nightmare raises the chance and clamps it into [0.14, 0.9]. A base of 0.05 times 2.4 is
         // 0.12, which is lifted to 0.14.
         case NIGHTMARE -> Math.min(0.9, Math.max(0.14, baseChance * 2.4));
         case STORY -> baseChance;
      };
   }

   private static int getSpawnIntervalTicks(SmileyGamemode gamemode, boolean night) {
      int baseInterval = InjectedConfig.getDaySpawnIntervalTicks();
      return switch (gamemode) {
         // With a base of 100, a Blood Moon night gives round(70) = 70 and the day keeps 100. The
         // floor of 20 also applies in daytime, so a base of 10 becomes 20.
         case BLOOD_MOON -> Math.max(20, night ? (int)Math.round(baseInterval * 0.7) : baseInterval);
         // Nightmare halves the interval with a floor of 20, so a base of 100 gives 50 and a base
         // of 30 gives 20.
         case NIGHTMARE -> Math.max(20, baseInterval / 2);
         case STORY -> baseInterval;
      };
   }

   private static int applyModeCapModifier(int baseCap, SmileyGamemode gamemode, boolean night) {
      return switch (gamemode) {
         // Blood Moon adds 3 to the cap at night and 1 by day, while Nightmare always adds 6.
         case BLOOD_MOON -> baseCap + (night ? 3 : 1);
         case NIGHTMARE -> baseCap + 6;
         case STORY -> baseCap;
      };
   }

   // Nightmare counts days by total game time, other modes by day time
   private static long getCurrentDay(ServerLevel level, SmileyGamemode gamemode) {
      // Integer division gives the day: 50000 ticks is day 2. The max(0, …) keeps a negative time
      // source at day 0.
      long timeSource = gamemode == SmileyGamemode.NIGHTMARE ? level.m_46467_() : level.m_46468_();
      return Math.max(0L, timeSource / 24000L);
   }

   private static boolean isNight(ServerLevel level) {
      // floorMod keeps the time of day inside 0..23999 even for a negative time, and night is
      // taken as 13000 to 22999 inclusive.
      long timeOfDay = Math.floorMod(level.m_46468_(), 24000L);
      return timeOfDay >= 13000L && timeOfDay < 23000L;
   }

   private static boolean isSmileyMonster(Mob mob) {
      return isSmileyMonsterType(mob.m_6095_());
   }

   private static boolean isSmileyMonsterType(EntityType<?> entityType) {
      // A type qualifies only if it is in the MONSTER category, is registered under the "smiley"
      // namespace and is not a psychological variant. The null check guards the second registry
      // lookup.
      return entityType.m_20674_() == MobCategory.MONSTER
         && ForgeRegistries.ENTITY_TYPES.getKey(entityType) != null
         && "smiley".equals(ForgeRegistries.ENTITY_TYPES.getKey(entityType).m_135827_())
         && !PsychologicalVariantRegistry.isPsychologicalVariant(entityType);
   }

   private static List<EntityType<?>> getSmileyMonsterTypes() {
      List<EntityType<?>> monsterTypes = new ArrayList<>();

      // The list is built again from the full entity registry on every spawn attempt, and its
      // order follows the registry's iteration order.
      for (EntityType<?> entityType : ForgeRegistries.ENTITY_TYPES.getValues()) {
         if (isSmileyMonsterType(entityType)) {
            monsterTypes.add(entityType);
         }
      }

      return monsterTypes;
   }

   // Data stored under "PlayerPersisted" survives death
   private static CompoundTag getPersistentData(Player player) {
      CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
      // Writing the compound back under the same key keeps a freshly created compound attached, so
      // later writes made through the returned tag are kept.
      player.getPersistentData().m_128365_("PlayerPersisted", persisted);
      return persisted;
   }
}
