/*
 * Turns a dying moon spider without the split-child tag into two tagged children instead of loot,
 * and makes a spider that lands an attack back off before resuming its chase. The attack handler
 * stores a RetreatState in the static RETREATS map, keyed by spider UUID. The server tick handler
 * then steers each retreating spider every tick until its end tick, gives it back its target and
 * removes the entry. The tag stops children from splitting again, and cave spiders carrying it are
 * refused entry to a level.
 */
package net.mcreator.smiley.moon.world;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.moon.MoonMissionContent;
import net.mcreator.smiley.moon.entity.MoonSpiderEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class MoonSpiderBehaviorPatch {
   /**
    * Marks spawned children; the handlers test the same string literal, so a change here must be
    * made there too.
    */
   public static final String SPLIT_CHILD_TAG = "smiley_moon_spider_split_child";
   private static final ResourceLocation SPLIT_SOUND = new ResourceLocation("smiley", "arachnoseeker_split");
   private static final int RETREAT_TICKS = 55;
   /**
    * Holds one entry per spider, so a new attack during an active retreat does not restart it.
    */
   private static final Map<UUID, RetreatState> RETREATS = new HashMap<>();

   private MoonSpiderBehaviorPatch() {
   }

   @SubscribeEvent(
      priority = EventPriority.HIGHEST
   )
   public static void onMoonSpiderDrops(LivingDropsEvent event) {
      // Runs at highest priority so the split happens before other drop handlers, and only in
      // server levels.
      if (event.getEntity() instanceof MoonSpiderEntity spider && spider.m_9236_() instanceof ServerLevel level) {
         // Only untagged spiders split, so a child dies without spawning more and splitting stops
         // after one generation.
         if (!spider.m_19880_().contains("smiley_moon_spider_split_child")) {
            spawnChildren(level, spider);
            playSplitSound(level, spider);
         }

         // Drops are cancelled and emptied for every moon spider, parent or child, so none of them
         // leave loot.
         event.setCanceled(true);
         event.getDrops().clear();
      }
   }

   @SubscribeEvent(
      priority = EventPriority.HIGHEST
   )
   public static void removeLegacySplitSpiders(EntityJoinLevelEvent event) {
      if (event.getLevel() instanceof ServerLevel) {
         Entity entity = event.getEntity();
         // Only cave spiders carrying the split tag are refused; untagged cave spiders and moon
         // spider children join normally.
         if (entity instanceof CaveSpider && entity.m_19880_().contains("smiley_moon_spider_split_child")) {
            event.setCanceled(true);
         }
      }
   }

   @SubscribeEvent(
      priority = EventPriority.LOWEST
   )
   public static void onMoonSpiderAttack(LivingAttackEvent event) {
      Entity source = event.getSource().m_7639_();
      // Lowest priority plus the isCanceled check mean only attacks that no other handler blocked
      // start a retreat.
      if (source instanceof MoonSpiderEntity spider && event.getEntity() instanceof LivingEntity && !event.isCanceled()) {
         if (spider.m_9236_() instanceof ServerLevel level) {
            startRetreat(spider, event.getEntity(), level);
         }
      }
   }

   @SubscribeEvent
   public static void onServerTick(TickEvent.ServerTickEvent event) {
      // Tick work is skipped while no spider is retreating.
      if (event.phase == TickEvent.Phase.END && event.getServer() != null) {
         if (!RETREATS.isEmpty()) {
            tickRetreats(event.getServer());
         }
      }
   }

   private static void spawnChildren(ServerLevel level, MoonSpiderEntity parent) {
      for(int i = 0; i < 2; ++i) {
         // Makes two children, one 0.45 blocks to each side of the parent on x, with the parent's
         // y, z and yaw and a pitch of 0. A null or non-moon-spider result is skipped.
         Entity entity = ((EntityType)MoonMissionContent.MOON_SPIDER.get()).m_20615_(level);
         if (entity instanceof MoonSpiderEntity child) {
            child.m_20049_("smiley_moon_spider_split_child");
            double xOffset = i == 0 ? -0.45 : 0.45;
            child.m_7678_(parent.m_20185_() + xOffset, parent.m_20186_(), parent.m_20189_(), parent.m_146908_(), 0.0F);
            level.m_7967_(child);
         }
      }

   }

   private static void playSplitSound(ServerLevel level, MoonSpiderEntity spider) {
      // If the sound is not registered, the split is silent.
      SoundEvent sound = (SoundEvent)ForgeRegistries.SOUND_EVENTS.getValue(SPLIT_SOUND);
      if (sound != null) {
         level.m_5594_(null, spider.m_20183_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
      }

   }

   private static void startRetreat(MoonSpiderEntity spider, LivingEntity target, ServerLevel level) {
      long now = level.m_46467_();
      RetreatState current = RETREATS.get(spider.m_20148_());
      // A retreat starts only when none is stored or the stored one has reached its end tick.
      if (current == null || current.untilTick <= now) {
         // Direction from target to spider with y zeroed. Example: spider at (10, 64, 10) and
         // target at (7, 64, 6) give (3, 0, 4). That normalizes to (0.6, 0, 0.8), so the
         // destination is (13, 64, 14).
         Vec3 away = spider.m_20182_().m_82546_(target.m_20182_()).m_82542_(1.0, 0.0, 1.0);
         // When the spider stands almost on its target, the difference is too short to give a
         // direction, so the flattened m_20154_ vector is used instead.
         if (away.m_82556_() < 0.0010) {
            away = spider.m_20154_().m_82542_(1.0, 0.0, 1.0);
         }

         away = away.m_82541_();
         Vec3 destination = spider.m_20182_().m_82520_(away.f_82479_ * 5.0, 0.0, away.f_82481_ * 5.0);
         // The end tick is now + 55. The target is stored by UUID so it can be found again when
         // the retreat ends.
         RETREATS.put(spider.m_20148_(), new RetreatState(level, spider.m_20148_(), target.m_20148_(), now + 55L, destination));
         spider.m_6710_((LivingEntity)null);
         moveAway(spider, destination);
      }
   }

   private static void tickRetreats(MinecraftServer server) {
      Iterator it = RETREATS.entrySet().iterator();

      label86:
      while(true) {
         while(true) {
            while(true) {
               if (!it.hasNext()) {
                  return;
               }

               Map.Entry entry = (Map.Entry)it.next();
               RetreatState state = (RetreatState)entry.getValue();
               // The level is fetched again from the server by the stored level's m_46472_. When
               // none is returned, the entry is dropped.
               ServerLevel level = server.m_129880_(state.level.m_46472_());
               if (level == null) {
                  it.remove();
               } else {
                  Entity spiderEntity = level.m_8791_(state.spiderId);
                  Entity targetEntity = level.m_8791_(state.targetId);
                  // A missing, dead or non-moon-spider spider, or a target that is gone or not
                  // living, ends the retreat without giving the target back.
                  if (spiderEntity instanceof MoonSpiderEntity && targetEntity instanceof LivingEntity && spiderEntity.m_6084_()) {
                     MoonSpiderEntity spider = (MoonSpiderEntity)spiderEntity;
                     LivingEntity target = (LivingEntity)targetEntity;
                     // Before the end tick, the target stays cleared and the move order is issued
                     // again every tick.
                     if (level.m_46467_() < state.untilTick) {
                        spider.m_6710_((LivingEntity)null);
                        moveAway(spider, state.destination);
                        continue label86;
                     }

                     // At or after the end tick, the spider gets its target back and is sent
                     // toward it at speed 1.25, and the entry is removed.
                     spider.m_6710_(target);
                     spider.m_21573_().m_5624_(target, 1.25);
                     it.remove();
                  } else {
                     it.remove();
                  }
               }
            }
         }
      }
   }

   private static void moveAway(Mob mob, Vec3 destination) {
      mob.m_21573_().m_26519_(destination.f_82479_, destination.f_82480_, destination.f_82481_, 1.15);
      double dx = destination.f_82479_ - mob.m_20185_();
      double dz = destination.f_82481_ - mob.m_20189_();
      // The spider is turned only when it is more than about 0.03 blocks away horizontally, since
      // atan2 gives an unsteady angle that close. Example: dx = 3 and dz = 4 give 53.13 degrees,
      // so the yaw set is -36.87.
      if (dx * dx + dz * dz > 0.0010) {
         mob.m_146922_((float)(Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
      }

   }

   /**
    * Destination is fixed when the retreat starts and is not recomputed as the target moves.
    */
   private static final class RetreatState {
      private final ServerLevel level;
      private final UUID spiderId;
      private final UUID targetId;
      private final long untilTick;
      private final Vec3 destination;

      private RetreatState(ServerLevel level, UUID spiderId, UUID targetId, long untilTick, Vec3 destination) {
         this.level = level;
         this.spiderId = spiderId;
         this.targetId = targetId;
         this.untilTick = untilTick;
         this.destination = destination;
      }
   }
}
