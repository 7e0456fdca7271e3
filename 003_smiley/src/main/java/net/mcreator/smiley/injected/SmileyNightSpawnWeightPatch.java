/*
 * Spawns this mod's monsters near each player at night on server levels. At the end of each level
 * tick, WorldStartupGuard must report the level ready and the time must fall in the night window.
 * The handler then derives a day number and gamemode, and on ticks that are a multiple of the
 * spawn interval it gives each eligible player one chance at a monster. The monster type is drawn
 * from weights that grow with the day. A position is then searched in a ring around the player,
 * and the mob is finalised and added with spawn type EVENT. Interval, local cap and chance all
 * tighten with the day, which is clamped to 7, and NIGHTMARE and BLOOD_MOON scale them further.
 */
package net.mcreator.smiley.injected;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyNightSpawnWeightPatch {
   private static final int MAX_SPAWN_ATTEMPTS = 14;

   private SmileyNightSpawnWeightPatch() {
   }

   @SubscribeEvent
   public static void onLevelTick(TickEvent.LevelTickEvent event) {
      if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel) {
         ServerLevel level = (ServerLevel)event.level;
         if (WorldStartupGuard.isWorldReady(level)) {
            if (isNight(level)) {
               SmileyGamemode gamemode = SmileyGamemodeHooks.getGamemode(level);
               long day = getCurrentDay(level, gamemode);
               int interval = getSpawnIntervalTicks(gamemode, day);
               // interval > 0 guards the modulo, so the spawn pass runs only on ticks where
               // m_46467_ is a multiple of interval, e.g. every 1260 ticks on day 3 in a plain
               // gamemode.
               if (interval > 0 && level.m_46467_() % interval == 0L) {
                  Iterator<ServerPlayer> players = level.m_6907_().iterator();

                  // The inner do-while skips players that fail m_6084_, and the handler returns as
                  // soon as the iterator is exhausted.
                  while(true) {
                     ServerPlayer player;
                     do {
                        if (!players.hasNext()) {
                           return;
                        }

                        player = players.next();
                     } while(!player.m_6084_());

                     // Three checks in order: not m_5833_, fewer mod monsters nearby than the cap,
                     // and a random draw below the chance. Each player gets at most one spawn try
                     // per pass; on day 3 in a plain gamemode that is cap 2 and chance 0.134.
                     if (!player.m_5833_()
                        && countNearbyNightSpawnMonsters(level, player.m_20183_()) < getNearbyMonsterCap(day, gamemode)
                        && level.f_46441_.m_188500_() < getSpawnChance(day, gamemode)) {
                        trySpawnWeightedNightMonster(level, player, day);
                     }
                  }
               }

            }
         }
      }
   }

   /**
    * Picks the type once, then makes up to 14 placement attempts, each calling findSpawnPos, which
    * itself samples up to 14 columns, so one call can sample up to 196 positions. A fresh entity
    * is built for each attempt and left unused if its checks fail; returns true only when the
    * level accepts the mob.
    */
   private static boolean trySpawnWeightedNightMonster(ServerLevel level, ServerPlayer player, long day) {
      EntityType<?> type = pickWeightedNightMonster(level, day);
      if (type == null) {
         return false;
      } else {
         for(int attempt = 0; attempt < 14; ++attempt) {
            BlockPos spawnPos = findSpawnPos(level, player);
            if (spawnPos != null) {
               Entity entity = type.m_20615_(level);
               // An entity that is not a Mob can't be positioned and finalised this way, so that
               // attempt is skipped.
               if (!(entity instanceof Mob)) {
                  continue;
               }

               Mob mob = (Mob)entity;
               // The mob is centred on the block with a random yaw before the checks below,
               // because they test the mob where it currently stands.
               mob.m_7678_((double)spawnPos.m_123341_() + (double)0.5F, (double)spawnPos.m_123342_(), (double)spawnPos.m_123343_() + (double)0.5F, level.f_46441_.m_188501_() * 360.0F, 0.0F);
               if (level.m_45786_(mob) && level.m_45784_(mob) && level.m_6857_().m_61937_(spawnPos)) {
                  // Finalised with spawn type EVENT and the difficulty at the spawn block before
                  // it is added.
                  mob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
                  return level.m_7967_(mob);
               }
            }
         }

         return false;
      }
   }

   /**
    * Each type's chance is its weight over the total. The roll is reduced by each weight in list
    * order, and the first type that takes it below zero wins: with weights 4 and 1, rolls 0 to 3
    * give the first type and roll 4 the second. Returns null when no type has weight.
    */
   private static EntityType<?> pickWeightedNightMonster(ServerLevel level, long day) {
      List<EntityType<?>> candidates = getNightMonsterTypes(day);
      int totalWeight = 0;

      for(EntityType<?> candidate : candidates) {
         totalWeight += getNightSpawnWeight(candidate, day);
      }

      if (totalWeight <= 0) {
         return null;
      } else {
         int roll = level.f_46441_.m_188503_(totalWeight);

         for(EntityType<?> candidate : candidates) {
            int weight = getNightSpawnWeight(candidate, day);
            roll -= weight;
            if (roll < 0) {
               return candidate;
            }
         }

         return candidates.isEmpty() ? null : candidates.get(0);
      }
   }

   /**
    * Scans the whole entity registry on each call and keeps the types with positive weight for
    * this day, in registry order, so a later tier appears only once its day is reached.
    */
   private static List<EntityType<?>> getNightMonsterTypes(long day) {
      List<EntityType<?>> result = new ArrayList<>();
      Iterator<EntityType<?>> iterator = ForgeRegistries.ENTITY_TYPES.getValues().iterator();

      while(iterator.hasNext()) {
         EntityType<?> type = iterator.next();
         if (getNightSpawnWeight(type, day) > 0) {
            result.add(type);
         }
      }

      return result;
   }

   // Weight of each mod monster grows with the day count, clamped to 0..7.
   private static int getNightSpawnWeight(EntityType<?> type, long day) {
      // Only entities in the smiley namespace with category MONSTER qualify, and psychological
      // variants get 0.
      ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
      if (key != null && "smiley".equals(key.m_135827_()) && type.m_20674_() == MobCategory.MONSTER) {
         if (PsychologicalVariantRegistry.isPsychologicalVariant(type)) {
            return 0;
         } else {
            String path = key.m_135815_();
            // Negative days count as 0 and days past 7 count as 7, so no weight grows after day 7.
            int clampedDay = (int)Math.max(0L, Math.min(7L, day));
            if ("smileynormal".equals(path)) {
               // smileynormal gets 4 on day 0, 7 on day 3 and 11 on day 7.
               return Math.min(12, 4 + clampedDay);
            } else if (!"blocky_raven".equals(path) && !"forest_troll".equals(path) && !"the_spider".equals(path) && !"wraith_cat".equals(path)) {
               if (!"arachnoseeker".equals(path) && !"human_spider".equals(path) && !"mammoth".equals(path) && !"thatthing".equals(path)) {
                  if (!"scrofa".equals(path) && !"floating_eye".equals(path) && !"tentacles".equals(path) && !"devil_hand".equals(path)) {
                     if (!"the_dissolver".equals(path) && !"themooncrawler".equals(path)) {
                        if (!"the_monster".equals(path) && !"wendigo".equals(path)) {
                           return 0;
                        } else {
                           // the_monster and wendigo start on day 4 with 1 and reach 2 on day 6.
                           return clampedDay < 4 ? 0 : 1 + Math.min(2, (clampedDay - 3) / 3);
                        }
                     } else {
                        // the_dissolver and themooncrawler start on day 3 with 1 and reach 2 on
                        // day 5.
                        return clampedDay < 3 ? 0 : 1 + Math.min(2, (clampedDay - 2) / 3);
                     }
                  } else {
                     // scrofa, floating_eye, tentacles and devil_hand start on day 2 with 1, reach
                     // 2 on day 4 and 3 on day 7.
                     return clampedDay < 2 ? 0 : 1 + Math.min(2, (clampedDay - 1) / 3);
                  }
               } else {
                  // arachnoseeker, human_spider, mammoth and thatthing start on day 1 with 1, then
                  // get 2 on day 3 and 3 on day 6.
                  return clampedDay == 0 ? 0 : 1 + Math.min(2, clampedDay / 3);
               }
            } else {
               // blocky_raven, forest_troll, the_spider and wraith_cat are, with smileynormal, the
               // only types weighted on day 0, at 1; they get 2 on day 3 and 3 on day 6.
               return clampedDay == 0 ? 1 : 1 + Math.min(2, clampedDay / 3);
            }
         }
      } else {
         return 0;
      }
   }

   /**
    * Samples up to 14 columns, each at a random angle and at a distance derived from a random
    * value and the configured min and max radii. Surface heights come from WorldStartupGuard, so
    * only loaded columns are used. Returns the first spot with a sturdy top face below and empty
    * collision shapes at feet and head, or null if none pass.
    */
   private static BlockPos findSpawnPos(ServerLevel level, ServerPlayer player) {
      double minRadius = InjectedConfig.getDaySpawnRadiusMin();
      double maxRadius = InjectedConfig.getDaySpawnRadiusMax();

      for(int attempt = 0; attempt < 14; ++attempt) {
         double angle = level.f_46441_.m_188500_() * (Math.PI * 2D);
         double radius = Mth.m_14139_(level.f_46441_.m_188500_(), minRadius, maxRadius);
         int x = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * radius);
         int z = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * radius);
         Integer surfaceY = WorldStartupGuard.getLoadedSurfaceY(level, x, z);
         if (surfaceY != null) {
            BlockPos candidate = new BlockPos(x, surfaceY, z);
            BlockPos below = candidate.m_7495_();
            BlockState belowState = level.m_8055_(below);
            // Flooring to block coordinates can pull a column inside the ring, so the block
            // distance is checked again against minRadius squared.
            if (!(candidate.m_123331_(player.m_20183_()) < minRadius * minRadius)
               && belowState.m_60783_(level, below, Direction.UP)
               && level.m_8055_(candidate).m_60812_(level, candidate).m_83281_()
               && level.m_8055_(candidate.m_7494_()).m_60812_(level, candidate.m_7494_()).m_83281_()) {
               return candidate;
            }
         }
      }

      return null;
   }

   /**
    * Counts matching mobs in a box around the player's block, grown by the configured radius.
    */
   private static int countNearbyNightSpawnMonsters(ServerLevel level, BlockPos pos) {
      return level.m_6443_(Mob.class, new AABB(pos).m_82400_((double)InjectedConfig.getNearbyMonsterRadius()), SmileyNightSpawnWeightPatch::isNightSpawnMonster).size();
   }

   /**
    * Day 7 is used because every listed mod monster has positive weight then, so all of them count
    * toward the cap whatever the current day is.
    */
   private static boolean isNightSpawnMonster(Mob mob) {
      return getNightSpawnWeight(mob.m_6095_(), 7L) > 0;
   }

   /**
    * 1 + day/2, capped at 5: day 0 gives 1, day 3 gives 2, day 7 gives 4; NIGHTMARE adds 2 and
    * BLOOD_MOON adds 1.
    */
   private static int getNearbyMonsterCap(long day, SmileyGamemode gamemode) {
      int base = Math.min(5, 1 + (int)Math.max(0L, Math.min(7L, day)) / 2);
      if (gamemode == SmileyGamemode.NIGHTMARE) {
         return base + 2;
      } else {
         return gamemode == SmileyGamemode.BLOOD_MOON ? base + 1 : base;
      }
   }

   /**
    * 0.08 plus 0.018 per day, capped at 0.2: day 3 gives 0.134 and day 7 gives 0.2. NIGHTMARE
    * multiplies by 1.35 (day 7: 0.27, under its 0.3 cap) and BLOOD_MOON by 1.2 (day 7: 0.24, under
    * its 0.26 cap).
    */
   private static double getSpawnChance(long day, SmileyGamemode gamemode) {
      double base = Math.min(0.2D, 0.08D + (double)((int)Math.max(0L, Math.min(7L, day))) * 0.018D);
      if (gamemode == SmileyGamemode.NIGHTMARE) {
         return Math.min(0.3D, base * 1.35D);
      } else {
         return gamemode == SmileyGamemode.BLOOD_MOON ? Math.min(0.26D, base * 1.2D) : base;
      }
   }

   /**
    * 1800 ticks minus 180 per day, floored at 720: day 3 gives 1260 and day 7 gives 720. NIGHTMARE
    * takes two thirds (day 7: 480, raised to 540) and BLOOD_MOON three quarters (day 7: 540,
    * raised to 600).
    */
   private static int getSpawnIntervalTicks(SmileyGamemode gamemode, long day) {
      int base = Math.max(720, 1800 - (int)Math.max(0L, Math.min(7L, day)) * 180);
      if (gamemode == SmileyGamemode.NIGHTMARE) {
         return Math.max(540, base * 2 / 3);
      } else {
         return gamemode == SmileyGamemode.BLOOD_MOON ? Math.max(600, (int)Math.round((double)base * 0.75D)) : base;
      }
   }

   /**
    * NIGHTMARE counts days from m_46467_ and other modes from m_46468_, the value isNight reads;
    * at 24000 ticks a day, time 50000 is day 2.
    */
   private static long getCurrentDay(ServerLevel level, SmileyGamemode gamemode) {
      long time = gamemode == SmileyGamemode.NIGHTMARE ? level.m_46467_() : level.m_46468_();
      return Math.max(0L, time / 24000L);
   }

   /**
    * floorMod keeps the phase in 0..23999 even for negative values, and phases 13000 to 22999
    * count as night, e.g. time 37000 gives phase 13000.
    */
   private static boolean isNight(ServerLevel level) {
      long time = Math.floorMod(level.m_46468_(), 24000L);
      return time >= 13000L && time < 23000L;
   }
}
