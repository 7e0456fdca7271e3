/*
 * Softens this mod's own creatures: damage from any entity registered under the "smiley" namespace
 * is cut by 4%, and new scare smiley spawns are thinned out per nearest player and server-wide. At
 * the end of each server tick, it also reads static maps of WraithCatGrabEvents and
 * DevilHandGrabEvents by reflection. It lengthens cooldowns that are near their end and rewrites
 * devil hand grab start ticks. Side maps remember which cooldowns were already lengthened and each
 * grab's first start tick, so an entry is not pushed again and again. Reflection failures are
 * logged once per key, and the step is skipped.
 */
package net.mcreator.smiley.patch;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.smiley.SmileyMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class BalanceTuningPatch {
   private static final float DAMAGE_MULTIPLIER = 0.96f;
   private static final long SMILEY_EVENT_PLAYER_COOLDOWN_TICKS = 1200L;
   private static final long SMILEY_EVENT_GLOBAL_GAP_TICKS = 200L;
   private static final long WRAITH_CAT_COOLDOWN_TICKS = 300L;
   private static final long DEVIL_HAND_GRAB_TICKS = 80L;
   private static final Set<String> SCARE_SMILEY_CLASSES = Set.of("net.mcreator.smiley.entity.SmileyEntity", "net.mcreator.smiley.entity.SmileyStalkerEntity", "net.mcreator.smiley.entity.SmileynormalEntity", "net.mcreator.smiley.entity.SmileyVisitorEntity", "net.mcreator.smiley.entity.SmileyWatcherEntity");
   /**
    * Player UUID mapped to the game tick until which no new scare smiley is let in near that
    * player.
    */
   private static final Map<UUID, Long> SMILEY_EVENT_COOLDOWNS = new ConcurrentHashMap<>();
   /**
    * UUID mapped to the cooldown end this class last wrote; a cooldown equal to it was already
    * lengthened.
    */
   private static final Map<UUID, Long> WRAITH_PLAYER_EXTENDED_UNTIL = new ConcurrentHashMap<>();
   private static final Map<UUID, Long> WRAITH_CAT_EXTENDED_UNTIL = new ConcurrentHashMap<>();
   /**
    * Grab UUID mapped to the first start tick seen for that grab, used to cap how long start ticks
    * keep being pushed forward.
    */
   private static final Map<UUID, Long> DEVIL_HAND_ORIGINAL_START = new ConcurrentHashMap<>();
   private static final Set<String> WARNED_REFLECTION_KEYS = ConcurrentHashMap.newKeySet();
   /**
    * Long.MIN_VALUE means no scare event has happened since the server started.
    */
   private static volatile long lastGlobalSmileyEventTick = Long.MIN_VALUE;

   private BalanceTuningPatch() {
   }

   @SubscribeEvent
   public static void onServerStopped(ServerStoppedEvent event) {
      // Cooldowns are game ticks of the world that was running, so they are dropped when it closes.
      SMILEY_EVENT_COOLDOWNS.clear();
      WRAITH_PLAYER_EXTENDED_UNTIL.clear();
      WRAITH_CAT_EXTENDED_UNTIL.clear();
      lastGlobalSmileyEventTick = Long.MIN_VALUE;
   }

   @SubscribeEvent(
      priority = EventPriority.LOWEST
   )
   public static void nerfSmileyDamage(LivingHurtEvent event) {
      // Runs at lowest priority so the cut applies to the amount left by other handlers. Cancelled
      // and non-positive hits are left alone.
      if (!event.isCanceled() && !(event.getAmount() <= 0.0F)) {
         // Both entities of the damage source are checked, so the cut applies if either is from
         // the mod. Example: 10 damage becomes 9.6.
         if (isSmileyModEntity(event.getSource().m_7639_()) || isSmileyModEntity(event.getSource().m_7640_())) {
            event.setAmount(event.getAmount() * 0.96f);
         }
      }
   }

   @SubscribeEvent(
      priority = EventPriority.HIGHEST
   )
   public static void separateSmileyScareSpawns(EntityJoinLevelEvent event) {
      if (!(event.getLevel() instanceof ServerLevel level)) {
         return;
      } else {
         Entity entity = event.getEntity();
         // Entities reloaded from disk pass untouched, as do all entities that are not scare
         // smileys.
         if (!isScareSmiley(entity) || event.loadedFromDisk()) {
            return;
         } else {
            // The throttle is charged to the nearest player within 48 blocks. With no player in
            // range, the spawn is allowed and no timer changes.
            ServerPlayer player = nearestPlayer(level, entity, 48.0);
            if (player == null) {
               return;
            } else {
               long now = level.m_46467_();
               Long playerUntil = SMILEY_EVENT_COOLDOWNS.get(player.m_20148_());
               boolean playerCooling = playerUntil != null && playerUntil > now;
               // Long.MIN_VALUE means no event has happened yet; subtracting it would overflow.
               boolean globalCooling = lastGlobalSmileyEventTick != Long.MIN_VALUE && now - lastGlobalSmileyEventTick < 200L;
               // Example: an event allowed at tick 1000 blocks all other scare spawns until 1200,
               // and spawns near that player until 2200. A spawn near another player at 1250
               // passes. Refused spawns do not move either timer.
               if (!playerCooling && !globalCooling) {
                  lastGlobalSmileyEventTick = now;
                  SMILEY_EVENT_COOLDOWNS.put(player.m_20148_(), now + 1200L);
               } else {
                  event.setCanceled(true);
                  entity.m_146870_();
               }
            }
         }
      }
   }

   @SubscribeEvent(
      priority = EventPriority.LOWEST
   )
   public static void tuneGrabTimers(TickEvent.ServerTickEvent event) {
      if (event.phase == TickEvent.Phase.END && event.getServer() != null) {
         // The overworld's game time is the clock for both steps, whatever dimension a grab is in.
         // Without an overworld, neither step runs.
         ServerLevel overworld = event.getServer().m_129783_();
         if (overworld != null) {
            long now = overworld.m_46467_();
            extendWraithCatCooldowns(now);
            stretchDevilHandGrabs(now);
         }
      }
   }

   private static boolean isSmileyModEntity(Entity entity) {
      // Returns false for a null entity. Otherwise it is true only when the type's registry key
      // has the namespace "smiley".
      if (entity != null && entity.m_6095_() != null) {
         ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
         return id != null && "smiley".equals(id.m_135827_());
      } else {
         return false;
      }
   }

   private static boolean isScareSmiley(Entity entity) {
      // Compares the exact runtime class name, so subclasses of the listed classes do not count as
      // scare smileys.
      return entity == null ? false : SCARE_SMILEY_CLASSES.contains(entity.getClass().getName());
   }

   private static ServerPlayer nearestPlayer(ServerLevel level, Entity entity, double maxDistance) {
      ServerPlayer best = null;
      // Distances are compared squared, so 48 blocks becomes 2304. The bound is inclusive, and on
      // a tie the later player in the list wins. Players failing m_5833_ or m_6084_ are skipped.
      double bestDistance = maxDistance * maxDistance;
      Iterator iterator = level.m_6907_().iterator();

      while(true) {
         ServerPlayer player;
         double distance;
         do {
            do {
               if (!iterator.hasNext()) {
                  return best;
               }

               player = (ServerPlayer)iterator.next();
            } while(player.m_5833_());
         } while(!player.m_6084_());

         distance = player.m_20280_(entity);
         if (distance <= bestDistance) {
            bestDistance = distance;
            best = player;
         }
      }
   }

   private static void extendWraithCatCooldowns(long now) {
      // Both maps are looked up by name every tick. When a field can't be reached, the map is null
      // and extendCooldownMap does nothing.
      Map<UUID, Long> playerCooldowns = getLongMap("net.mcreator.smiley.init.WraithCatGrabEvents", "PLAYER_COOLDOWN", "wraith-player-cooldown");
      extendCooldownMap(playerCooldowns, WRAITH_PLAYER_EXTENDED_UNTIL, now);
      Map<UUID, Long> catCooldowns = getLongMap("net.mcreator.smiley.init.WraithCatGrabEvents", "CAT_COOLDOWN", "wraith-cat-cooldown");
      extendCooldownMap(catCooldowns, WRAITH_CAT_EXTENDED_UNTIL, now);
   }

   private static void extendCooldownMap(Map<UUID, Long> cooldowns, Map<UUID, Long> extendedUntil, long now) {
      if (cooldowns != null && !cooldowns.isEmpty()) {
         // Loops over a copy of the entries so values can be written back into cooldowns during
         // the loop.
         Iterator iterator = (new ArrayList<>(cooldowns.entrySet())).iterator();

         while(true) {
            while(true) {
               while(iterator.hasNext()) {
                  Map.Entry entry = (Map.Entry)iterator.next();
                  UUID id = (UUID)entry.getKey();
                  Long until = (Long)entry.getValue();
                  if (until != null) {
                     Long already = extendedUntil.get(id);
                     // An expired cooldown loses its extension record, so a later cooldown for the
                     // same UUID can be lengthened again.
                     if (until <= now) {
                        extendedUntil.remove(id);
                     } else if ((already == null || until > already) && until - now <= 100L) {
                        long stretched = now + 300L;
                        cooldowns.put(id, stretched);
                        extendedUntil.put(id, stretched);
                     }
                  }
               }

               return;
            }
         }
      }
   }

   private static void stretchDevilHandGrabs(long now) {
      Map<UUID, Object> grabs = getObjectMap("net.mcreator.smiley.init.DevilHandGrabEvents", "ACTIVE_GRABS", "devil-active-grabs");
      // With no grab map, or an empty one, all remembered start ticks are dropped.
      if (grabs == null || grabs.isEmpty()) {
         DEVIL_HAND_ORIGINAL_START.clear();
      } else {
         Iterator it = (new ArrayList<>(grabs.entrySet())).iterator();

         while(true) {
            while(it.hasNext()) {
               Map.Entry entry = (Map.Entry)it.next();
               Object state = entry.getValue();
               if (state != null) {
                  try {
                     long started = longRecordValue(state, "startTick");
                     long original = DEVIL_HAND_ORIGINAL_START.computeIfAbsent((UUID)entry.getKey(), (id) -> started);
                     // Example for a grab starting at 1000: at 1038 its age reaches 38, so the
                     // start is rewritten to 1001 and the age falls back to 37. This repeats each
                     // tick until 1080, which is 80 ticks after the remembered 1000. Then the
                     // start becomes 1040 and the memory is cleared.
                     if (now - original >= 80L) {
                        long backdatedStart = now - 40L;
                        grabs.put((UUID)entry.getKey(), cloneDevilGrabState(state, backdatedStart));
                        DEVIL_HAND_ORIGINAL_START.remove(entry.getKey());
                     } else if (now - started >= 38L) {
                        grabs.put((UUID)entry.getKey(), cloneDevilGrabState(state, now - 37L));
                     }
                  } catch (ReflectiveOperationException | ClassCastException e) {
                     warnOnce("devil-hand-grab-stretch", e);
                  }
               }
            }

            // Memories for grabs no longer in the map are dropped, so a reused UUID starts fresh.
            DEVIL_HAND_ORIGINAL_START.keySet().removeIf((id) -> {
               return !grabs.containsKey(id);
            });
            return;
         }
      }
   }

   private static Object cloneDevilGrabState(Object state, long startTick) throws ReflectiveOperationException {
      // A new state object is built instead of changing the old one. The first declared
      // constructor must take exactly these nine values in this order, with startTick as a long.
      Constructor ctor = state.getClass().getDeclaredConstructors()[0];
      ctor.setAccessible(true);
      return ctor.newInstance(recordValue(state, "dimension"), recordValue(state, "playerId"), recordValue(state, "handId"), startTick, doubleRecordValue(state, "startX"), doubleRecordValue(state, "startY"), doubleRecordValue(state, "startZ"), doubleRecordValue(state, "backX"), doubleRecordValue(state, "backZ"));
   }

   private static Object recordValue(Object state, String name) throws ReflectiveOperationException {
      // A missing method throws NoSuchMethodException, which the callers catch.
      Method method = state.getClass().getDeclaredMethod(name);
      method.setAccessible(true);
      return method.invoke(state);
   }

   private static long longRecordValue(Object state, String name) throws ReflectiveOperationException {
      // A result that is not a Number throws ClassCastException, which the caller also catches.
      return ((Number)recordValue(state, name)).longValue();
   }

   private static double doubleRecordValue(Object state, String name) throws ReflectiveOperationException {
      return ((Number)recordValue(state, name)).doubleValue();
   }

   private static Map<UUID, Long> getLongMap(String className, String fieldName, String key) {
      try {
         Class type = Class.forName(className);
         Field field = type.getDeclaredField(fieldName);
         field.setAccessible(true);
         // Reads a static field, so the receiver is null. The cast checks only that the value is a
         // Map, not its key or value types.
         return (Map)field.get((Object)null);
      } catch (ReflectiveOperationException | ClassCastException e) {
         // Returns null so the caller skips its step; the lookup is tried again on the next tick.
         warnOnce(key, e);
         return null;
      }
   }

   private static Map<UUID, Object> getObjectMap(String className, String fieldName, String key) {
      try {
         Class type = Class.forName(className);
         Field field = type.getDeclaredField(fieldName);
         field.setAccessible(true);
         return (Map)field.get((Object)null);
      } catch (ReflectiveOperationException | ClassCastException e) {
         warnOnce(key, e);
         return null;
      }
   }

   private static void warnOnce(String key, Throwable error) {
      // add returns false for a key already present, so each failure key is logged at most once
      // per run.
      if (WARNED_REFLECTION_KEYS.add(key)) {
         SmileyMod.LOGGER.warn("7DTL balance patch could not apply {}", key, error);
      }

   }
}
