/*
 * Handles a shop purchase for a server player. It charges scrap, plays a sound, and hands over one
 * item 60 ticks later through InjectedServerScheduler. The reward is found by id in the item
 * registry, with the block registry as a fallback. Any non-player entity, or a failed scrap spend,
 * stops the purchase before the sound and before scheduling.
 */
package net.mcreator.smiley.injected;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public final class ShopPurchaseHelper {
   private static final ResourceLocation TADA_SOUND_ID = new ResourceLocation("smiley", "tada");
   private static final int PURCHASE_REWARD_DELAY_TICKS = 60;

   private ShopPurchaseHelper() {
   }

   public static void executePurchase(LevelAccessor accessor, double x, double y, double z, Entity entity, int cost, ResourceLocation location) {
      if (!(entity instanceof ServerPlayer player)) {
         return;
      }

      // The charge is half the cost rounded up, with a minimum of 1. For example, cost 7 charges
      // 4, and costs 0 and 1 both charge 1.
      if (!PlayerStatusSystem.trySpendScrap(player, Math.max(1, (cost + 1) / 2))) {
         return;
      }

      playPurchaseSound(accessor, x, y, z);
      // The reward waits 60 ticks, so giveReward checks the player again when it runs.
      InjectedServerScheduler.schedule(player.m_20194_(), PURCHASE_REWARD_DELAY_TICKS, () -> giveReward(player, location));
   }

   private static void giveReward(ServerPlayer player, ResourceLocation location) {
      // The player may have become invalid during the delay, so a null player or a failed check
      // skips the reward and the scrap is not returned.
      if (player == null || !player.m_6084_()) {
         return;
      }

      ItemLike reward = resolveReward(location);
      if (reward == null) {
         return;
      }

      ItemStack stack = new ItemStack(reward);
      // The count is forced to 1, so each purchase gives exactly one item.
      stack.m_41764_(1);
      // The Forge helper places the stack in the inventory and drops any part that does not fit.
      ItemHandlerHelper.giveItemToPlayer(player, stack);
   }

   private static ItemLike resolveReward(ResourceLocation location) {
      // The item registry is tried first. The block registry is consulted only when the item
      // lookup gives null.
      Item item = ForgeRegistries.ITEMS.getValue(location);
      if (item != null) {
         return item;
      }

      Block block = ForgeRegistries.BLOCKS.getValue(location);
      return block == null ? null : block;
   }

   private static void playPurchaseSound(LevelAccessor accessor, double x, double y, double z) {
      if (!(accessor instanceof Level level)) {
         return;
      }

      SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(TADA_SOUND_ID);
      if (sound == null) {
         return;
      }

      BlockPos pos = BlockPos.m_274561_(x, y, z);
      // The level check picks how the sound is played. One branch plays it at the exact
      // coordinates, and the other plays it at the block position with a null first argument.
      if (level.m_5776_()) {
         level.m_7785_(x, y, z, sound, SoundSource.NEUTRAL, 1.0F, 1.0F, false);
      } else {
         level.m_5594_(null, pos, sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
      }
   }
}
