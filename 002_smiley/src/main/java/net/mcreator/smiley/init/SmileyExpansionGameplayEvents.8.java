package net.mcreator.smiley.init;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.entity.DevilHandEntity;
import net.mcreator.smiley.entity.FloatingEyeEntity;
import net.mcreator.smiley.entity.ForestTrollEntity;
import net.mcreator.smiley.entity.SmileyStalkerEntity;
import net.mcreator.smiley.entity.SmilingEndFinalFormEntity;
import net.mcreator.smiley.entity.TheSmilingEndEntity;
import net.mcreator.smiley.entity.WraithCatEntity;
import net.mcreator.smiley.injected.BreakFrontBlockGoal;
import net.mcreator.smiley.injected.InjectedServerScheduler;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyExpansionGameplayEvents {
   private static final String[] JUMPSCARE_EVENT_IDS = new String[]{"DID_GOT_YA1", "DID_GOT_YA2", "Wendigo"};
   private static final ResourceLocation SMILEY_ENTITY_ID = SmileyResourceLocation.of("smiley", "smiley");
   private static final ResourceLocation SMILING_FREAK_ENTITY_ID = SmileyResourceLocation.of("smiley", "smileynormal");
   private static final ResourceLocation WRAITH_ENTITY_ID = SmileyResourceLocation.of("smiley", "wraith");
   private static final ResourceLocation WRAITH_CAT_ENTITY_ID = SmileyResourceLocation.of("smiley", "wraith_cat");
   private static final ResourceLocation FLOATING_EYE_ENTITY_ID = SmileyResourceLocation.of("smiley", "floating_eye");
   private static final ResourceLocation DEVIL_HAND_ENTITY_ID = SmileyResourceLocation.of("smiley", "devil_hand");
   private static final ResourceLocation TENTACLES_ENTITY_ID = SmileyResourceLocation.of("smiley", "tentacles");
   private static final ResourceLocation DISSOLVER_ENTITY_ID = SmileyResourceLocation.of("smiley", "the_dissolver");
   private static final ResourceLocation SCROFA_ENTITY_ID = SmileyResourceLocation.of("smiley", "scrofa");
   private static final ResourceLocation WENDIGO_ENTITY_ID = SmileyResourceLocation.of("smiley", "wendigo");
   private static final ResourceLocation MOON_CRAWLER_ENTITY_ID = SmileyResourceLocation.of("smiley", "themooncrawler");
   private static final ResourceLocation RAT_MONSTER_ENTITY_ID = SmileyResourceLocation.of("smiley", "the_monster");
   private static final ResourceLocation GIANT_SPIDER_ENTITY_ID = SmileyResourceLocation.of("smiley", "the_spider");
   private static final ResourceLocation THATTHING_ENTITY_ID = SmileyResourceLocation.of("smiley", "thatthing");
   private static final ResourceLocation MAMMOTH_ENTITY_ID = SmileyResourceLocation.of("smiley", "mammoth");
   private static final ResourceLocation FOREST_TROLL_SOUND_1 = SmileyResourceLocation.of("smiley", "forest_troll_livingsound");
   private static final ResourceLocation FOREST_TROLL_SOUND_2 = SmileyResourceLocation.of("smiley", "forest_troll_livingsound2");
   /**
    * Keyed by troll UUID. The value is the game time from which that troll may speak again.
    */
   private static final Map<UUID, Long> FOREST_TROLL_VOICE_COOLDOWN = new HashMap<>();

   private static void handleForestTrollLivingSounds(ServerLevel level) {
      long now = level.m_46467_();
      Set<UUID> processed = new HashSet<>();
      SoundEvent sound1 = SmileyExpansionContent.sound(FOREST_TROLL_SOUND_1);
      SoundEvent sound2 = SmileyExpansionContent.sound(FOREST_TROLL_SOUND_2);

      for(ServerPlayer player : level.m_6907_()) {
         for(ForestTrollEntity troll : level.m_45976_(
            ForestTrollEntity.class,
            player.m_20191_().m_82400_((double)26.0F)
         )) {
            // The processed set stops a troll near several players from being voiced more than
            // once per pass. The cooldown check is skipped for trolls already seen.
            if (processed.add(troll.m_20148_())
               && (Long)FOREST_TROLL_VOICE_COOLDOWN.getOrDefault(troll.m_20148_(), 0L) <= now) {
               // Picks one of the two sounds at random when both are registered. Otherwise it uses
               // whichever one exists.
               SoundEvent chosen = (SoundEvent)(sound1 != null && sound2 != null ? (level.f_46441_.m_188499_() ? sound1 : sound2) : (sound1 != null ? sound1 : sound2));
               level.m_5594_((Player)null, troll.m_20183_(), chosen, SoundSource.HOSTILE, 0.72F, 
  0.96F + level.f_46441_.m_188501_() * 0.08F);
               // The next line is allowed 260 to 379 ticks later, because the random bound of 120
               // is exclusive. The pitch falls between 0.96 and 1.04.
               FOREST_TROLL_VOICE_COOLDOWN.put(troll.m_20148_(), now + 260L + (long)level.f_46441_.m_188503_(120));
            }
         }
      }
   }

   private static void tryRunJumpscareEvent(ServerLevel level, AgentPeterWorldData data) {
      // With no players in the level nothing fires and nothing is rescheduled. An overdue event
      // fires as soon as a player is present again.
      if (!level.m_6907_().isEmpty()) {
         long now = level.m_46467_();
         // A stored value of zero or less means no event is scheduled yet. The first pass only
         // schedules, so the first event comes 11200 ticks later.
         if (data.getNextJumpscareEventTick() <= 0L) {
            data.setNextJumpscareEventTick(now + 11200L);
         } else {
            if (now >= data.getNextJumpscareEventTick()) {
               // floorMod keeps the index in 0..2 even if the stored counter goes negative after
               // overflow. For example, index 4 picks "DID_GOT_YA2".
               String eventId = JUMPSCARE_EVENT_IDS[Math.floorMod(data.getJumpscareEventIndex(), JUMPSCARE_EVENT_IDS.length)];
               level.m_7654_()
                  .m_129892_()
                  .m_230957_(level.m_7654_().m_129893_().m_81325_(4).m_81324_(), "smileyeventscreamer @a " + eventId);
               data.setJumpscareEventIndex(data.getJumpscareEventIndex() + 1);
               data.setNextJumpscareEventTick(now + 11200L);
            }
         }
      }
   }

   private static void enforcePlayerOnlyTargets(ServerLevel level) {
      Set<UUID> processed = new HashSet<>();

      for(ServerPlayer player : level.m_6907_()) {
         for(WraithCatEntity cat : level.m_45976_(
            WraithCatEntity.class,
            player.m_20191_().m_82400_((double)40.0F)
         )) {
            if (processed.add(cat.m_20148_())) {
               if (cat.getPersistentData().m_128471_("smiley_stone_wraith_cat_preview")
                  || cat.getPersistentData().m_128471_("smiley_wraith_cat_lure")
                  || cat.getPersistentData().m_128471_("smiley_no_grab_preview")) {
                  // Preview, lure and no-grab cats are kept without a target on every pass.
                  cat.m_6710_(null);
               } else if (!(cat.m_5448_() instanceof Player)) {
                  // May return null, in which case the cat's target is cleared.
                  Player nearest = level.m_45930_(cat, (double)32.0F);
                  cat.m_6710_(nearest);
               }
            }
         }
      }
   }

   private static void nudgeSmileyMobNavigation(ServerLevel level) {
      Set<UUID> processed = new HashSet<>();

      for(ServerPlayer player : level.m_6907_()) {
         for(Mob mob : level.m_6443_(
            Mob.class, 
player.m_20191_().m_82400_(72.0),
            SmileyExpansionGameplayEvents::isRestorableSmileyMob
         )) {
            if (processed.add(mob.m_20148_()) && mob instanceof PathfinderMob pathfinderMob && !mob.m_21525_() && mob.m_5448_() instanceof Player target && target.m_6084_()) {
               double distance = mob.m_20280_(target);
               // Mobs within the 16.0 threshold of their target are left to their own AI. Only
               // farther mobs are steered.
               if (!(distance <= 16.0)) {
                  // Repathing is throttled. It runs when navigation reports done or on the
                  // f_19862_ flag, and otherwise only on every 20th tick of the mob's counter.
                  if (mob.m_21573_().m_26571_() || mob.f_19862_ || mob.f_19797_ % 20 == 0) {
                     pathfinderMob.m_21573_().m_5624_(target, recommendedNavigationSpeed(pathfinderMob));
                  }

                  if (mob.f_19862_ && pathfinderMob.m_20096_()) {
                     pathfinderMob.m_21569_().m_24901_();
                  }
               }
            }
         }
      }
   }

   private static void expireStoneWraithCatPreviews(ServerLevel level) {
      Set<UUID> processed = new HashSet<>();

      for(ServerPlayer player : level.m_6907_()) {
         for(WraithCatEntity cat : level.m_45976_(
            WraithCatEntity.class,
            player.m_20191_().m_82400_((double)48.0F)
         )) {
            if (processed.add(cat.m_20148_()) && cat.getPersistentData().m_128471_("smiley_stone_wraith_cat_preview")) {
               long expires = cat.getPersistentData().m_128454_("smiley_stone_wraith_cat_expire");
               // A missing or zero expiry never removes the cat here. Only previews with a
               // positive, past expiry are discarded.
               if (expires > 0L && expires <= level.m_46467_()) {
                  cat.m_146870_();
               }
            }
         }
      }
   }

   /**
    * Only living smiley-namespace mobs qualify. Mobs for which m_21532_ is true, Agent Peter,
    * forest trolls and final forms never qualify.
    */
   private static boolean isLagLimitedModMob(Mob mob) {
      if (mob.m_6084_() && !mob.m_21532_() && !(mob instanceof AgentPeterEntity) && !(mob instanceof ForestTrollEntity) && !(mob instanceof SmilingEndFinalFormEntity) && !mob.getPersistentData().m_128471_("smiley_final_form")) {
         ResourceLocation id = (ResourceLocation)ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
         return id != null && "smiley".equals(id.m_135827_());
      } else {
         return false;
      }
   }

   /**
    * Drones, previews, lures and Smiling End forms are excluded from navigation nudging.
    */
   private static boolean isRestorableSmileyMob(Mob mob) {
      if (mob.m_6084_() && !mob.getPersistentData().m_128471_("smiley_agent_david_drone") && !mob.getPersistentData().m_128471_("smiley_stone_wraith_cat_preview") && !mob.getPersistentData().m_128471_("smiley_wraith_cat_lure") && !mob.getPersistentData().m_128471_("smiley_no_grab_preview")) {
         if (mob instanceof TheSmilingEndEntity) {
            return false;
         } else if (mob instanceof SmilingEndFinalFormEntity) {
            return false;
         } else if (mob.getPersistentData().m_128471_("smiley_final_form")) {
            return false;
         } else {
            ResourceLocation id = (ResourceLocation)ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
            return id != null && "smiley".equals(id.m_135827_());
         }
      } else {
         return false;
      }
   }

   /**
    * 1.2 for devil hands and floating eyes, 1.15 for wraith cats and stalkers, 1.08 for every
    * other mob.
    */
   private static double recommendedNavigationSpeed(PathfinderMob mob) {
      if (!(mob instanceof DevilHandEntity) && !(mob instanceof FloatingEyeEntity)) {
         return !(mob instanceof WraithCatEntity) && !(mob instanceof SmileyStalkerEntity) ? 1.08 : 1.15;
      } else {
         return 1.2;
      }
   }

   private static boolean shouldDropNaturalScrap(Mob mob) {
      if (mob.m_6084_() && !(mob instanceof AgentPeterEntity) && !(mob instanceof ForestTrollEntity) && !mob.m_21532_()) {
         CompoundTag data = mob.getPersistentData();
         // The troll check looks only for the presence of the expiry key, not its value.
         if (!data.m_128471_("smiley_peter_wave_spawn") && !data.m_128441_("smiley_forest_troll_expire") && !data.m_128471_("smiley_split_spawn")) {
            ResourceLocation id = (ResourceLocation)ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
            return id != null && "smiley".equals(id.m_135827_());
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   private static void trySpawnStoneWraithCat(ServerLevel level, ServerPlayer player, BlockPos pos) {
      AgentPeterWorldData data = AgentPeterWorldData.get(level);
      long now = level.m_46467_();
      // The 18000-tick cooldown is set only after the cat was actually added. A failed add leaves
      // the next attempt open.
      if (now < data.getNextStoneWraithCatTick()) {
         return;
      }

      WraithCatEntity cat = (WraithCatEntity)((EntityType)SmileyModEntities.WRAITH_CAT.get()).m_20615_(level);
      if (cat == null) {
         return;
      }

      BlockPos top = level.m_46859_(pos) ? pos : pos.m_7494_();
      // Centred on the block and facing the player's yaw.
      cat.m_7678_((double)top.m_123341_() + 0.5, (double)top.m_123342_(), (double)top.m_123343_() + 0.5, player.m_146908_(), 0.0F);
      cat.setAnimation("crawl");
      cat.m_21557_(true);
      cat.m_20331_(true);
      cat.m_20225_(true);
      cat.m_6710_(null);
      cat.m_21530_();
      cat.getPersistentData().m_128379_("smiley_stone_wraith_cat_preview", true);
      // The preview lasts 140 ticks, after which expireStoneWraithCatPreviews discards it.
      cat.getPersistentData().m_128356_("smiley_stone_wraith_cat_expire", now + 140L);
      if (level.m_7967_(cat)) {
         data.setNextStoneWraithCatTick(now + 18000L);
         // Shortly after the preview appears, the cat grabs the player if both are still there.
         InjectedServerScheduler.schedule(level.m_7654_(), 8, () -> {
            if (!cat.m_213877_() && player.m_6084_() && player.m_9236_() == level) {
               WraithCatGrabEvents.forceGrab(player, cat, ArachnoseekerAddon.GRAB_WRAITH_CAT_2_ID);
            }

         });
      }
   }

   private static void addScrapDrop(LivingDropsEvent event, int amount) {
      // Zero or negative amounts add nothing, and nothing is added on the client side.
      if (amount > 0 && !event.getEntity().m_9236_().f_46443_) {
         ItemStack scrap = new ItemStack((ItemLike)SmileyModItems.SCRAP.get(), amount);
         event.getDrops()
            .add(
               new ItemEntity(
                  event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), scrap
               )
            );
      }
   }

   private static void playAmbientForAll(ServerLevel level, BlockPos origin, SoundEvent sound, float volume, float pitch) {
      // A sound id that resolves to null plays nothing.
      if (sound != null) {
         level.m_5594_((Player)null, origin, sound, SoundSource.AMBIENT, volume, pitch);
      }
   }

   private static void playAmbientForAll(ServerLevel level, BlockPos origin, ResourceLocation soundId, float volume, float pitch) {
      playAmbientForAll(level, origin, SmileyExpansionContent.sound(soundId), volume, pitch);
   }

   private static void attachBreakFrontGoal(Mob mob) {
      if (mob instanceof PathfinderMob pathfinderMob && !mob.m_21525_() && !mob.getPersistentData().m_128471_("smiley_break_front_goal_attached")) {
         boolean alreadyAttached = mob.f_21345_.m_148105_().stream().map(WrappedGoal::m_26015_).anyMatch(BreakFrontBlockGoal.class::isInstance);
         if (!alreadyAttached) {
            // Priority 2, the same slot the melee goal uses in ensureRatMonsterAggression.
            mob.f_21345_.m_25352_(2, new BreakFrontBlockGoal(pathfinderMob));
         }

         // The flag is set even when the goal was already present. Later calls then skip the goal
         // scan entirely.
         mob.getPersistentData().m_128379_("smiley_break_front_goal_attached", true);
      }
   }

   private static void ensureRatMonsterAggression(Mob mob) {
      if (mob instanceof PathfinderMob pathfinderMob) {
         // The entity's own inner attack goals count as melee as well.
         boolean hasMelee = pathfinderMob.f_21345_.m_148105_().stream()
            .map(WrappedGoal::m_26015_)
            .anyMatch(goal -> goal instanceof MeleeAttackGoal || goal.getClass().getName().contains("TheMonsterEntity$"));
         if (!hasMelee) {
            pathfinderMob.f_21345_.m_25352_(2, new MeleeAttackGoal(pathfinderMob, 1.2, false));
         }
      }

      // Any NearestAttackableTargetGoal counts, whatever class it targets.
      boolean hasPlayerTarget = mob.f_21346_.m_148105_().stream()
         .map(WrappedGoal::m_26015_)
         .anyMatch(NearestAttackableTargetGoal.class::isInstance);
      if (!hasPlayerTarget) {
         mob.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(mob, Player.class, false));
      }

      if (mob.m_9236_() instanceof ServerLevel level) {
         Player nearest = level.m_45930_(mob, (double)48.0F);
         // Dead players are never targeted, nor are those for whom m_7500_ or m_5833_ is true.
         if (nearest != null && nearest.m_6084_() && !nearest.m_7500_() && !nearest.m_5833_()) {
            mob.m_6710_(nearest);
         }
      }
   }

   private static boolean shouldGainBreakFrontGoal(Mob mob) {
      if (mob instanceof PathfinderMob && !mob.m_21525_() && !(mob instanceof AgentPeterEntity) && !(mob instanceof TheSmilingEndEntity) && !(mob instanceof SmilingEndFinalFormEntity) && !mob.getPersistentData().m_128471_("smiley_agent_david_drone") && !mob.getPersistentData().m_128471_("smiley_final_form") && !mob.getPersistentData().m_128471_("smiley_stone_wraith_cat_preview") && !mob.getPersistentData().m_128471_("smiley_wraith_cat_lure") && !mob.getPersistentData().m_128471_("smiley_no_grab_preview")) {
         ResourceLocation id = (ResourceLocation)ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
         return id != null && "smiley".equals(id.m_135827_());
      } else {
         return false;
      }
   }

   private static boolean isHoldingLocatorMap(ServerPlayer player) {
      return player.m_21205_().m_150930_(SmileyExpansionContent.AGENT_PETER_LOCATOR)
         || player.m_21206_().m_150930_(SmileyExpansionContent.AGENT_PETER_LOCATOR);
   }

   private static void ensureLocatorMap(ServerPlayer player) {
      ItemStack locator = new ItemStack(SmileyExpansionContent.AGENT_PETER_LOCATOR);
      if (!player.m_150109_().m_36063_(locator)) {
         // If m_36054_ cannot place the locator, it is dropped by the player instead.
         if (!player.m_150109_().m_36054_(locator)) {
            player.m_36176_(locator, false);
         }
      }
   }

   /**
    * Only ids in the smiley namespace with a NATURAL or CHUNK_GENERATION spawn type are
    * considered. Every other spawn passes.
    */
   private static boolean shouldBlockUnmanagedNaturalSpawn(
      ServerLevelAccessor accessor, MobSpawnType spawnType, ResourceLocation id
   ) {
      if (id != null && "smiley".equals(id.m_135827_())) {
         if (spawnType != MobSpawnType.NATURAL && spawnType != MobSpawnType.CHUNK_GENERATION) {
            return false;
         } else if (isNeverNaturalMob(id)) {
            return true;
         } else if (!isNightOnlyNaturalMob(id)) {
            return false;
         } else {
            // A night-only mob is blocked unless the accessor is present and it is night. A null
            // accessor therefore blocks the spawn.
            return accessor != null && isNightTime(accessor.m_6018_()) ? false : true;
         }
      } else {
         return false;
      }
   }

   private static boolean shouldBlockCloseNaturalSpawn(
      ServerLevelAccessor accessor, MobSpawnType spawnType, ResourceLocation id, double x, double y, double z
   ) {
      if (id != null && "smiley".equals(id.m_135827_())) {
         if (!isNightOnlyNaturalMob(id)) {
            return false;
         } else if (spawnType != MobSpawnType.NATURAL && spawnType != MobSpawnType.CHUNK_GENERATION) {
            return false;
         } else if (accessor == null) {
            return false;
         } else {
            ServerLevel level = accessor.m_6018_();
            // This value is a squared distance: 4096 = 64 * 64. The spawn is blocked when any
            // non-spectator player is closer than 64 blocks. Unlike the unmanaged check, a null
            // accessor lets the spawn through.
            double minDistanceSqr = (double)4096.0F;

            for(ServerPlayer player : level.m_6907_()) {
               if (!player.m_5833_() && !(player.m_20275_(x, y, z) >= minDistanceSqr)) {
                  return true;
               }
            }

            return false;
         }
      } else {
         return false;
      }
   }

   private static boolean isNeverNaturalMob(ResourceLocation id) {
      return id.equals(MAMMOTH_ENTITY_ID) || id.equals(SmileyResourceLocation.of("smiley", "forest_troll"));
   }

   /**
    * Returns true when the id matches any entry in the list, because every entry is negated and
    * the result is flipped. Mammoth and forest_troll are listed too, but
    * shouldBlockUnmanagedNaturalSpawn checks isNeverNaturalMob first, so they are blocked at any
    * time of day.
    */
   private static boolean isNightOnlyNaturalMob(ResourceLocation id) {
      return !id.equals(SMILING_FREAK_ENTITY_ID)
            && !id.equals(SMILEY_ENTITY_ID)
            && !id.equals(DEVIL_HAND_ENTITY_ID)
            && !id.equals(TENTACLES_ENTITY_ID)
            && !id.equals(SmileyResourceLocation.of("smiley", "arachnoseeker"))
            && !id.equals(SCROFA_ENTITY_ID)
            && !id.equals(DISSOLVER_ENTITY_ID)
            && !id.equals(WRAITH_ENTITY_ID)
            && !id.equals(WRAITH_CAT_ENTITY_ID)
            && !id.equals(FLOATING_EYE_ENTITY_ID)
            && !id.equals(WENDIGO_ENTITY_ID)
            && !id.equals(MOON_CRAWLER_ENTITY_ID)
            && !id.equals(RAT_MONSTER_ENTITY_ID)
            && !id.equals(GIANT_SPIDER_ENTITY_ID)
            && !id.equals(THATTHING_ENTITY_ID)
            && !id.equals(MAMMOTH_ENTITY_ID)
            && !id.equals(SmileyResourceLocation.of("smiley", "forest_troll"))
            && !id.equals(SmileyExpansionContent.HUMAN_SPIDER_ID)
            && !id.equals(SmileyExpansionContent.BLOCKY_RAVEN_ID)
         ? false
         : true;
   }

   private static boolean applyConfiguredSpawnMultiplier(ServerLevel level, Mob mob) {
      double multiplier = AgentPeterWorldData.get(level).getCreatureSpawnMultiplier();
      // Below 1.0 the spawn is discarded at random; above 1.0 up to two clones are added.
      if (!(Math.abs(multiplier - (double)1.0F) < 1.0E-4) && isConfigurableSpawnMob(mob)) {
         if (multiplier < (double)1.0F) {
            if (level.f_46441_.m_188500_() > multiplier) {
               mob.m_146870_();
               return true;
            } else {
               return false;
            }
         } else {
            // Worked numbers: 1.7 gives 0 sure clones plus a 70% roll for one; 2.3 gives one clone
            // plus a 30% roll for a second; 4.0 gives min(2, 3) = 2 clones and no roll. A
            // multiplier of 0.6 keeps the mob 60% of the time.
            double extraFactor = multiplier - (double)1.0F;
            int extraSpawns = Math.min(2, (int)Math.floor(extraFactor));
            // The fractional roll only runs below the cap, so no setting yields more than two
            // clones.
            if (extraSpawns < 2 && level.f_46441_.m_188500_() < extraFactor - Math.floor(extraFactor)) {
               ++extraSpawns;
            }

            for(int i = 0; i < extraSpawns; ++i) {
               spawnConfiguredClone(level, mob);
            }

            return false;
         }
      } else {
         return false;
      }
   }

   private static boolean isConfigurableSpawnMob(Mob mob) {
      if (!isLagLimitedModMob(mob)) {
         return false;
      } else {
         CompoundTag data = mob.getPersistentData();
         // Mobs tagged smiley_spawn_multiplier_clone are excluded, so a mob with that tag never
         // adds clones of its own. Wave, troll-expiry, split and distant-night spawns are never
         // scaled either.
         return !data.m_128471_("smiley_peter_wave_spawn")
            && !data.m_128441_("smiley_forest_troll_expire")
            && !data.m_128471_("smiley_split_spawn")
            && !data.m_128471_("smiley_distant_night_spawn")
            && !data.m_128471_("smiley_spawn_multiplier_clone");
      }
   }

}
