/*
 * Watches each server player's scrap balance every tick and tells all online players when it goes
 * up. The last balance seen is kept per player UUID in a concurrent map. The first tick only
 * records a baseline, a drop only updates the baseline, and a rise announces the difference and
 * plays a sound. Logging out removes the entry, so the next login takes a fresh baseline and makes
 * no announcement.
 */
package net.mcreator.smiley.injected;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class ScrapStatusAnnouncementPatch {
   private static final Map<UUID, Integer> LAST_SCRAP = new ConcurrentHashMap<>();

   private ScrapStatusAnnouncementPatch() {
   }

   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer player)) {
         return;
      }

      UUID uuid = player.m_20148_();
      int scrapBalance = PlayerStatusSystem.getScrapBalance(player);
      // putIfAbsent returns null only when no baseline existed, so a player's first observed
      // balance is never announced.
      Integer lastScrap = LAST_SCRAP.putIfAbsent(uuid, scrapBalance);
      if (lastScrap == null) {
         return;
      }
      if (scrapBalance <= lastScrap) {
         LAST_SCRAP.put(uuid, scrapBalance);
         return;
      }

      // For example, a balance going from 5 to 8 announces 3, and the baseline becomes 8.
      int found = scrapBalance - lastScrap;
      LAST_SCRAP.put(uuid, scrapBalance);
      announceFoundScrap(player, found);
   }

   @SubscribeEvent
   public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
      LAST_SCRAP.remove(event.getEntity().m_20148_());
   }

   private static void announceFoundScrap(ServerPlayer player, int count) {
      String suffix = count == 1 ? " scrap." : " scrap.";
      MutableComponent component = Component.m_237113_(player.m_36316_().getName() + " has found " + count + suffix);
      if (player.m_20194_() != null) {
         // The message goes to every player in the server's list. Without a server, only the
         // finder gets it.
         for (ServerPlayer onlinePlayer : player.m_20194_().m_6846_().m_11314_()) {
            onlinePlayer.m_5661_(component, true);
         }
      } else {
         player.m_5661_(component, true);
      }

      SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley", "scrap_collect"));
      if (sound != null) {
         // The sound is played with the finder as the first argument, at the finder's position.
         player.m_9236_().m_5594_(player, player.m_20183_(), sound, SoundSource.PLAYERS, 0.9F, 1.0F);
      }
   }
}
