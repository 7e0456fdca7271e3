/*
 * Tracks a per-player sanity value from 1 to 100 in the player's persistent data and changes it in
 * response to Forge events. Ticks drain it at a day or night rate, eating food and using the teddy
 * item raise it, and hits from entities of the "smiley" namespace lower it. Low sanity triggers
 * periodic damage, and sanity at or below 60 triggers a whistle sound once per in-game day. Every
 * stored change goes through setSanity, which clamps the value and sends it to the client through
 * InjectedNetwork. Clone, login, respawn and dimension-change events carry the value over or
 * resend it.
 */
package net.mcreator.smiley.injected;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SanitySystem {
   /**
    * Upper bound of the clamp; the storage code below uses the literal 100.0F alongside this
    * constant, so both must change together.
    */
   public static final float MAX_SANITY = 100.0F;
   private static final float MIN_SANITY = 1.0F;
   private static final String DATA_SANITY = "smiley_sanity";
   private static final String DATA_LAST_WHISTLE_DAY = "smiley_last_whistle_day";
   private static final ResourceLocation TEDDY_ITEM_ID = SmileyResourceLocation.of("smiley", "teddy");
   private static final ResourceLocation WHISTLE_SOUND_ID = SmileyResourceLocation.of("smiley", "whistle");
   /**
    * Night is the half-open window [13000, 23000) of the time of day after it is wrapped into one
    * 24000-tick day.
    */
   private static final long NIGHT_START_TIME = 13_000L;
   private static final long NIGHT_END_TIME = 23_000L;
   private static final float DAY_DECAY_PER_SECOND = 0.08F;
   private static final float NIGHT_DECAY_PER_SECOND = 0.18F;
   private static final float DAILY_WHISTLE_THRESHOLD = 60.0F;
   private static final float LOW_SANITY_THRESHOLD = 15.0F;
   private static final int LOW_SANITY_DAMAGE_INTERVAL = 200;
   private static final float LOW_SANITY_DAMAGE = 1.0F;
   private static final float TEDDY_RESTORE = 24.0F;
   private static final int TEDDY_COOLDOWN_TICKS = 240;
   /**
    * The hit loss is capped first and then scaled, so the largest loss per hit is 24 * 0.7 = 16.8.
    */
   private static final float SMILEY_HIT_SANITY_NERF_MULTIPLIER = 0.7F;
   private static final float SMILEY_HIT_SANITY_LOSS_BASE = 10.0F;
   private static final float SMILEY_HIT_SANITY_LOSS_PER_DAMAGE = 1.5F;
   private static final float SMILEY_HIT_SANITY_LOSS_CAP = 24.0F;

   private SanitySystem() {
   }

   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      // Only the END phase on the server side for a player passing the check is handled, so each
      // player is processed once per tick.
      if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || !player.m_6084_()) {
         return;
      }

      if (player.m_7500_() || player.m_5833_()) {
         return;
      }

      // The per-second decay is applied only when the counter is a multiple of 20, so each step
      // removes the full per-second rate once.
      if (player.f_19797_ % 20 == 0) {
         float decay = getDecayPerSecond(player.m_9236_());
         float updated = getSanity(player) - decay;
         setSanity(player, updated);
      }

      // Read again after the decay step so that the whistle and damage checks see the value just
      // stored.
      float sanity = getSanity(player);
      tryPlayDailyWhistle(player, sanity);

      // Damage needs both conditions: sanity at or below 15 and a counter that is a multiple of
      // 200.
      if (sanity <= LOW_SANITY_THRESHOLD && player.f_19797_ % LOW_SANITY_DAMAGE_INTERVAL == 0) {
         player.m_6469_(player.m_269291_().m_269425_(), LOW_SANITY_DAMAGE);
      }
   }

   @SubscribeEvent
   public static void onFoodFinished(LivingEntityUseItemEvent.Finish event) {
      if (!(event.getEntity() instanceof ServerPlayer player)) {
         return;
      }

      FoodProperties food = event.getItem().getFoodProperties(player);
      if (food == null) {
         return;
      }

      // The restore grows with the two food values and is capped at 22, then scaled by 0.8. For
      // example, values 4 and 0.3 give 5 + 8 + 1.8 = 14.8, which becomes 11.84; the most any food
      // can give is 17.6.
      float restore = Math.min(22.0F, 5.0F + (float)food.m_38744_() * 2.0F + food.m_38745_() * 6.0F);
      restore *= 0.80F;
      addSanity(player, restore);
   }

   @SubscribeEvent
   public static void onPlayerHurt(LivingHurtEvent event) {
      if (!(event.getEntity() instanceof ServerPlayer player)) {
         return;
      }
      if (player.m_7500_() || player.m_5833_() || event.getAmount() <= 0.0F) {
         return;
      }
      // Both source entities are checked, so a hit counts when either of them has an entity type
      // in the "smiley" namespace.
      if (!isSmileyDamage(event.getSource().m_7640_()) && !isSmileyDamage(event.getSource().m_7639_())) {
         return;
      }

      // For example, 4 damage gives min(24, 10 + 6) = 16, then 16 * 0.7 = 11.2. The cap is reached
      // at about 9.33 damage.
      float sanityLoss = Math.min(SMILEY_HIT_SANITY_LOSS_CAP, SMILEY_HIT_SANITY_LOSS_BASE + event.getAmount() * SMILEY_HIT_SANITY_LOSS_PER_DAMAGE);
      sanityLoss *= SMILEY_HIT_SANITY_NERF_MULTIPLIER;
      reduceSanity(player, sanityLoss);
   }

   @SubscribeEvent
   public static void onTeddyRightClick(PlayerInteractEvent.RightClickItem event) {
      if (!(event.getEntity() instanceof ServerPlayer player)) {
         return;
      }
      tryUseTeddy(player, event.getItemStack());
   }

   @SubscribeEvent
   public static void onTeddyRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
      if (!(event.getEntity() instanceof ServerPlayer player)) {
         return;
      }
      tryUseTeddy(player, event.getItemStack());
   }

   @SubscribeEvent
   public static void onPlayerClone(PlayerEvent.Clone event) {
      // A death resets the copy to 100, and any other clone keeps the old player's value.
      // setRawSanity does not sync, so the client is updated by the respawn handler.
      float sanity = event.isWasDeath() ? 100.0F : getSanity(event.getOriginal());
      setRawSanity(event.getEntity(), sanity);
   }

   @SubscribeEvent
   public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         syncSanity(player);
      }
   }

   @SubscribeEvent
   public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         // setSanity syncs only when the value changes, so the explicit sync covers a respawn
         // where the value stays the same.
         setSanity(player, event.isEndConquered() ? getSanity(player) : 100.0F);
         syncSanity(player);
      }
   }

   @SubscribeEvent
   public static void onPlayerDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         syncSanity(player);
      }
   }

   /**
    * Reading has a side effect: a player with no stored value gets 100 written without a sync. The
    * stored value is clamped into [1, 100] on every read.
    */
   public static float getSanity(Player player) {
      CompoundTag data = getPersistentData(player);
      if (!data.m_128441_("smiley_sanity")) {
         data.m_128350_("smiley_sanity", 100.0F);
      }
      return Mth.m_14036_(data.m_128457_("smiley_sanity"), 1.0F, 100.0F);
   }

   public static void addSanity(ServerPlayer player, float amount) {
      setSanity(player, getSanity(player) + amount);
   }

   public static void reduceSanity(ServerPlayer player, float amount) {
      setSanity(player, getSanity(player) - amount);
   }

   public static void syncSanity(ServerPlayer player) {
      InjectedNetwork.syncSanity(player, getSanity(player));
   }

   /**
    * A missing stored value counts as 100. A change smaller than 0.01 is not written or synced
    * unless the key was absent. For example, stored 50 and a new value of 50.005 leaves the stored
    * 50 untouched.
    */
   private static void setSanity(ServerPlayer player, float value) {
      float clamped = Mth.m_14036_(value, 1.0F, 100.0F);
      CompoundTag data = getPersistentData(player);
      float previous = data.m_128441_("smiley_sanity") ? data.m_128457_("smiley_sanity") : 100.0F;
      if (Math.abs(previous - clamped) < 0.01F) {
         if (!data.m_128441_("smiley_sanity")) {
            data.m_128350_("smiley_sanity", clamped);
            syncSanity(player);
         }
         return;
      }
      data.m_128350_("smiley_sanity", clamped);
      syncSanity(player);
   }

   private static void setRawSanity(Player player, float value) {
      CompoundTag data = getPersistentData(player);
      data.m_128350_("smiley_sanity", Mth.m_14036_(value, 1.0F, 100.0F));
   }

   /**
    * Both right-click handlers route here. The stack must be the registered teddy item and the
    * item must not be on cooldown.
    */
   private static void tryUseTeddy(ServerPlayer player, ItemStack stack) {
      Item teddyItem = ForgeRegistries.ITEMS.getValue(TEDDY_ITEM_ID);
      if (teddyItem == null || stack.m_41720_() != teddyItem) {
         return;
      }
      if (player.m_36335_().m_41519_(teddyItem)) {
         return;
      }
      // At full sanity the use is refused before the cooldown starts, so the player does not waste
      // a use.
      if (getSanity(player) >= 99.99F) {
         return;
      }
      addSanity(player, 24.0F);
      player.m_36335_().m_41524_(teddyItem, 240);
   }

   private static void tryPlayDailyWhistle(ServerPlayer player, float sanity) {
      if (sanity > DAILY_WHISTLE_THRESHOLD || !InjectedConfig.areSpecialServerSoundsEnabled()) {
         return;
      }
      // The day index is whole 24000-tick days, floored at 0. For example, time 50000 gives day 2,
      // so the sound plays at most once for each index.
      long day = Math.max(0L, player.m_9236_().m_46468_() / 24000L);
      CompoundTag data = getPersistentData(player);
      if (data.m_128441_("smiley_last_whistle_day") && data.m_128454_("smiley_last_whistle_day") == day) {
         return;
      }
      SoundEvent sound = SmileyExpansionContent.sound(WHISTLE_SOUND_ID);
      player.m_9236_().m_5594_(null, player.m_20183_(), sound, SoundSource.AMBIENT, 1.0F, 1.0F);
      data.m_128356_("smiley_last_whistle_day", day);
   }

   private static float getDecayPerSecond(Level level) {
      // floorMod wraps the time into [0, 24000). For example, 37000 becomes 13000, which falls in
      // the night window, so decay is 0.18.
      long timeOfDay = Math.floorMod(level.m_46468_(), 24_000L);
      return timeOfDay >= NIGHT_START_TIME && timeOfDay < NIGHT_END_TIME ? NIGHT_DECAY_PER_SECOND : DAY_DECAY_PER_SECOND;
   }

   private static boolean isSmileyDamage(Entity entity) {
      ResourceLocation key = entity == null ? null : ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
      return key != null && "smiley".equals(key.m_135827_());
   }

   /**
    * The sub-tag is stored again after it is read so that writes to the returned tag land in the
    * player's data even when the sub-tag did not exist before.
    */
   private static CompoundTag getPersistentData(Player player) {
      CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
      player.getPersistentData().m_128365_("PlayerPersisted", persisted);
      return persisted;
   }
}
