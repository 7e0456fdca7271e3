/*
 * Runs a scripted encounter tied to greetings. A chat message containing a greeting word marks the
 * sender as awakened in the PlayerPersisted section of their persistent data. triggerSmilingEnd
 * spawns the smiling end mob behind the player, facing them, and tells the client through
 * InjectedNetwork that the event runs for 160 ticks. It then records the mob in ACTIVE_EVENTS
 * under the player's UUID. Each level tick drops entries whose mob is gone or past its end tick,
 * discarding the mob in the second case, and cloning or logout clears an entry early.
 */
package net.mcreator.smiley.injected;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.extensions.IForgeEntity;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmilingEndSystem {
   /**
    * Length of an encounter: triggerSmilingEnd sends 160 to the client as the duration and adds
    * 160 to the start tick to get the stored end tick.
    */
   private static final int EVENT_DURATION_TICKS = 160;
   /**
    * Distance behind the player that getHiEventSpawnCandidates applies, written there as -12.
    */
   private static final double EVENT_DISTANCE = 12.0D;
   /**
    * Boolean key kept in the player's PlayerPersisted tag; the shown code sets it but never
    * removes it.
    */
   private static final String DATA_AWAKENED = "smiley_smiling_end_awake";
   /**
    * Boolean key put in each encounter mob's persistent data; getHiEventSpawnTag returns the same
    * string.
    */
   private static final String DATA_HI_EVENT_SPAWN = "smiley_hi_event_spawn";
   private static final ResourceLocation DIRECT_THE_SMILING_END_ID = new ResourceLocation("smiley", "the_smiling_end");
   /**
    * Holds at most one encounter per player UUID. It is static and shared by all levels, each
    * level's tick touches only entries for its own dimension, and an entity id means something
    * only in that dimension.
    */
   private static final Map<UUID, SmilingEndSystem.ActiveSmilingEndState> ACTIVE_EVENTS = new HashMap<>();

   private SmilingEndSystem() {
   }

   @SubscribeEvent
   public static void onServerChat(ServerChatEvent event) {
      // Only living senders count, and the raw text is normalised first, so case and extra spaces
      // don't matter.
      ServerPlayer player = event.getPlayer();
      if (player != null && player.m_6084_()) {
         String message = normalizeMessage(event.getRawText());
         if (isGreeting(message)) {
            awakenPlayer(player);
         }
      }
   }

   @SubscribeEvent
   public static void onLevelTick(TickEvent.LevelTickEvent event) {
      if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel) {
         ServerLevel serverLevel = (ServerLevel)event.level;
         processActiveEvents(serverLevel);
      }
   }

   @SubscribeEvent
   public static void onPlayerClone(PlayerEvent.Clone event) {
      // State is keyed by the original player's UUID. If the original's level is a ServerLevel its
      // mob is discarded too; otherwise only the map entry is dropped.
      UUID oldUuid = event.getOriginal().m_20148_();
      if (event.getOriginal().m_9236_() instanceof ServerLevel serverLevel) {
         clearPlayerState(serverLevel, oldUuid);
      } else {
         ACTIVE_EVENTS.remove(oldUuid);
      }

      // The awakened flag is copied onto the new player entity explicitly.
      if (isAwakened(event.getOriginal())) {
         getPersistentData(event.getEntity()).m_128379_("smiley_smiling_end_awake", true);
      }
   }

   @SubscribeEvent
   public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
      // Uses the player's current level, so the mob is discarded only if that is the dimension it
      // was spawned in.
      if (event.getEntity() instanceof ServerPlayer player) {
         clearPlayerState(player.m_284548_(), player.m_20148_());
      }
   }

   public static boolean askQuestion(ServerPlayer player, String question, boolean scopeToAmbient) {
      return false;
   }

   public static boolean askQuestion(ServerPlayer player, String question, boolean scopeToAmbient, boolean responseEncoded) {
      return false;
   }

   /**
    * The player is awakened first, even if nothing spawns. A living mob from an earlier encounter
    * in this level blocks a new one (false), a dead one just drops its entry, and an entry from
    * another dimension is cleared through the level found for that dimension. Then the type is
    * resolved, the mob spawned, the client told and the entry stored with end tick now + 160, so a
    * start at tick 1000 ends at 1160.
    */
   public static boolean triggerSmilingEnd(ServerLevel level, ServerPlayer player, boolean forced) {
      if (level != null && player != null && player.m_6084_()) {
         awakenPlayer(player);
         SmilingEndSystem.ActiveSmilingEndState activeState = ACTIVE_EVENTS.get(player.m_20148_());
         if (activeState != null && activeState.dimension().equals(level.m_46472_())) {
            Entity activeEntity = level.m_6815_(activeState.entityId());
            if (activeEntity != null && activeEntity.m_6084_()) {
               return false;
            }

            ACTIVE_EVENTS.remove(player.m_20148_());
         } else if (activeState != null) {
            clearPlayerState(level.m_7654_().m_129880_(activeState.dimension()), player.m_20148_());
         }

         EntityType<?> entityType = resolveSmilingEndType();
         if (entityType == null) {
            return false;
         } else {
            Mob mob = spawnHiEventMob(level, player, entityType);
            if (mob == null) {
               return false;
            } else {
               InjectedNetwork.startSmilingEndEvent(player, mob.m_19879_(), 160);
               ACTIVE_EVENTS.put(player.m_20148_(), new SmilingEndSystem.ActiveSmilingEndState(level.m_46472_(), mob.m_19879_(), level.m_46467_() + 160L));
               return true;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Tries the cached type on PsychologicalVariantRegistry, then a registry lookup by its id, then
    * smiley:the_smiling_end, and returns null if all three miss.
    */
   private static EntityType<?> resolveSmilingEndType() {
      if (PsychologicalVariantRegistry.THE_SMILING_END != null) {
         return PsychologicalVariantRegistry.THE_SMILING_END;
      } else {
         EntityType<?> type = (EntityType<?>)ForgeRegistries.ENTITY_TYPES.getValue(PsychologicalVariantRegistry.THE_SMILING_END_ID);
         return type != null ? type : (EntityType)ForgeRegistries.ENTITY_TYPES.getValue(DIRECT_THE_SMILING_END_ID);
      }
   }

   /**
    * Tries the candidates in order with a fresh mob each time and returns the first one the level
    * adds. If the type doesn't build a Mob it gives up at once, since every candidate would fail
    * the same way.
    */
   private static Mob spawnHiEventMob(ServerLevel level, ServerPlayer player, EntityType<?> entityType) {
      Iterator<Vec3> candidates = getHiEventSpawnCandidates(level, player).iterator();

      while(candidates.hasNext()) {
         Vec3 candidate = candidates.next();
         Mob mob = createHiEventMob(level, entityType);
         if (mob == null) {
            return null;
         }

         // The yaw points from the candidate toward the player and is applied to the position, the
         // body, the head and the rotation.
         float yaw = getYawToward(candidate, player.m_20182_());
         mob.m_7678_(candidate.f_82479_, candidate.f_82480_, candidate.f_82481_, yaw, 0.0F);
         mob.m_5618_(yaw);
         mob.m_5616_(yaw);
         mob.m_146922_(yaw);
         mob.m_21557_(true);
         mob.m_20331_(true);
         mob.m_20225_(true);
         mob.m_21530_();
         // This tag, readable through getHiEventSpawnTag, marks the mob as an encounter spawn.
         mob.getPersistentData().m_128379_("smiley_hi_event_spawn", true);
         mob.m_21573_().m_26573_();
         if (level.m_7967_(mob)) {
            return mob;
         }
      }

      return null;
   }

   private static Mob createHiEventMob(ServerLevel level, EntityType<?> entityType) {
      Entity entity = entityType.m_20615_(level);
      return entity instanceof Mob ? (Mob)entity : null;
   }

   public static long getTicksUntilNextNaturalAttempt(ServerLevel level) {
      return Long.MAX_VALUE;
   }

   /**
    * Entries for other dimensions are left for their own level's tick. A missing or dead mob drops
    * its entry; a living one stays until now reaches endTick, then is discarded and dropped.
    * removeIf on the entry set removes directly from ACTIVE_EVENTS.
    */
   private static void processActiveEvents(ServerLevel level) {
      long now = level.m_46467_();
      ACTIVE_EVENTS.entrySet().removeIf(entry -> {
         SmilingEndSystem.ActiveSmilingEndState state = entry.getValue();
         if (!state.dimension().equals(level.m_46472_())) {
            return false;
         } else {
            Entity entity = level.m_6815_(state.entityId());
            if (entity != null && entity.m_6084_()) {
               if (now < state.endTick()) {
                  return false;
               } else {
                  entity.m_146870_();
                  return true;
               }
            } else {
               return true;
            }
         }
      });
   }

   private static List<Vec3> getHiEventSpawnCandidates(ServerLevel level, ServerPlayer player) {
      // forward is the direction from the player's yaw at pitch 0, scaled by -12 so it points the
      // opposite way. side is forward turned a quarter turn in the horizontal plane, scaled by 3.5
      // toward a randomly chosen side.
      Vec3 forward = Vec3.m_82498_(0.0F, player.m_146908_()).m_82490_(-12.0D);
      Vec3 side = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_).m_82541_().m_82490_(level.f_46441_.m_188499_() ? 3.5D : -3.5D);
      Vec3 base = player.m_20182_();
      // Five candidates in priority order: behind and to one side; straight behind; 0.72 of the
      // way back (about 8.6 blocks) and 2.1 to the other side; 8.4 sideways and 5.4 back; then the
      // surface column of the first. All five are computed before spawning starts, and none is
      // null because adjustHiEventSpawn falls back to the surface.
      return List.of(
         adjustHiEventSpawn(level, base.m_82549_(forward).m_82549_(side), player),
         adjustHiEventSpawn(level, base.m_82549_(forward), player),
         adjustHiEventSpawn(level, base.m_82549_(forward.m_82490_(0.72D)).m_82549_(side.m_82490_(-0.6D)), player),
         adjustHiEventSpawn(level, base.m_82549_(side.m_82490_(2.4D)).m_82549_(forward.m_82490_(0.45D)), player),
         fallbackSurfaceSpawn(level, base.m_82549_(forward).m_82549_(side))
      );
   }

   /**
    * Searches the candidate column from 3 below to 4 above the player's feet level, lowest first,
    * so the mob stands near the player's height rather than on top of the terrain. The first spot
    * that passes canPlaceHiEventMob is returned, centred on its block.
    */
   private static Vec3 adjustHiEventSpawn(ServerLevel level, Vec3 candidate, ServerPlayer player) {
      BlockPos base = BlockPos.m_274446_(candidate);
      int playerY = player.m_20183_().m_123342_();

      for(int offset = -3; offset <= 4; ++offset) {
         BlockPos feet = new BlockPos(base.m_123341_(), playerY + offset, base.m_123343_());
         if (canPlaceHiEventMob(level, feet)) {
            return new Vec3((double)feet.m_123341_() + 0.5D, (double)feet.m_123342_(), (double)feet.m_123343_() + 0.5D);
         }
      }

      return fallbackSurfaceSpawn(level, candidate);
   }

   /**
    * Takes the top of the MOTION_BLOCKING_NO_LEAVES heightmap plus one, centred, with no further
    * checks, so it always yields a position.
    */
   private static Vec3 fallbackSurfaceSpawn(ServerLevel level, Vec3 candidate) {
      BlockPos surface = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.m_274446_(candidate)).m_7494_();
      return new Vec3((double)surface.m_123341_() + 0.5D, (double)surface.m_123342_(), (double)surface.m_123343_() + 0.5D);
   }

   /**
    * Needs the position inside the m_6857_ bounds, an airy cell at both feet and head, and a floor
    * whose top face is sturdy.
    */
   private static boolean canPlaceHiEventMob(ServerLevel level, BlockPos feet) {
      if (!level.m_6857_().m_61937_(feet)) {
         return false;
      } else if (isAiry(level, feet) && isAiry(level, feet.m_7494_())) {
         BlockPos below = feet.m_7495_();
         return level.m_8055_(below).m_60783_(level, below, Direction.UP);
      } else {
         return false;
      }
   }

   private static boolean isAiry(ServerLevel level, BlockPos pos) {
      return level.m_8055_(pos).m_247087_() && level.m_6425_(pos).m_76178_();
   }

   /**
    * The radian result of Mth.m_14136_ on (dz, dx) is converted to degrees, then 90 is subtracted
    * to give the yaw set on the mob.
    */
   private static float getYawToward(Vec3 spawn, Vec3 target) {
      return (float)(Mth.m_14136_(target.f_82481_ - spawn.f_82481_, target.f_82479_ - spawn.f_82479_) * (180D / Math.PI)) - 90.0F;
   }

   public static void sendScriptedChatLine(ServerPlayer player, String message) {
   }

   /**
    * Writes only when the flag is absent, so repeated greetings change nothing.
    */
   private static void awakenPlayer(ServerPlayer player) {
      if (!isAwakened(player)) {
         getPersistentData(player).m_128379_("smiley_smiling_end_awake", true);
      }
   }

   private static boolean isAwakened(ServerPlayer player) {
      return getPersistentData(player).m_128471_("smiley_smiling_end_awake");
   }

   /**
    * Overload taking any Player, used on the original entity during cloning.
    */
   private static boolean isAwakened(Player player) {
      return getPersistentData(player).m_128471_("smiley_smiling_end_awake");
   }

   /**
    * Removes the entry first, then discards the mob only if level matches the entry's dimension
    * and the mob is still alive; with a null level the entry is just dropped.
    */
   private static void clearPlayerState(ServerLevel level, UUID playerId) {
      SmilingEndSystem.ActiveSmilingEndState removed = ACTIVE_EVENTS.remove(playerId);
      if (removed != null && level != null && removed.dimension().equals(level.m_46472_())) {
         Entity entity = level.m_6815_(removed.entityId());
         if (entity != null && entity.m_6084_()) {
            entity.m_146870_();
         }
      }
   }

   /**
    * Reads the PlayerPersisted sub-tag and stores it back under the same key, so writes to the
    * returned tag reach the entity's data even when the key was absent.
    */
   private static CompoundTag getPersistentData(Player player) {
      CompoundTag data = ((IForgeEntity)player).getPersistentData();
      CompoundTag persistent = data.m_128469_("PlayerPersisted");
      data.m_128365_("PlayerPersisted", persistent);
      return persistent;
   }

   public static String getHiEventSpawnTag() {
      return "smiley_hi_event_spawn";
   }

   /**
    * null becomes an empty string, which matches no greeting; "  HeLLo   World " becomes "hello
    * world".
    */
   private static String normalizeMessage(String message) {
      if (message == null) {
         return "";
      } else {
         String normalized = message.trim().replaceAll("\\s+", " ").toLowerCase();
         return normalized;
      }
   }

   /**
    * "hi there" and "ok sup?" match, while "this" and "hiya" do not.
    */
   private static boolean isGreeting(String message) {
      // Whole-word match, so only messages containing one of these words count as a greeting.
      return message.matches(".*\\b(hi|hello|hola|hey|sup)\\b.*");
   }

   /**
    * endTick is on the m_46467_ clock that processActiveEvents compares against, and entityId is
    * looked up in the level for dimension.
    */
   private static record ActiveSmilingEndState(ResourceKey<Level> dimension, int entityId, long endTick) {
   }

   private static record AmbientWhisper(String message, ResourceLocation soundId, boolean obfuscated) {
   }

   private static record ChatReply(String message, ResourceLocation soundId, boolean obfuscated) {
   }
}
