package net.mcreator.smiley.moon.world;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.injected.InjectedNetwork;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.injected.WorldStartupGuard;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class GamemodeSelectionOpenPatch {
   /**
    * Game time of the last open, keyed by player UUID. A missing entry counts as 0, and entries
    * are dropped when the server stops.
    */
   private static final Map<UUID, Long> LAST_OPEN_TICK = new HashMap<>();

   private GamemodeSelectionOpenPatch() {
   }

   @SubscribeEvent
   public static void onServerStopped(ServerStoppedEvent event) {
      LAST_OPEN_TICK.clear();
   }

   // Reopens the gamemode selection every 100 ticks until one has been chosen.
   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      // Only the END phase on the server side acts, so each player is checked once per tick.
      if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_ && event.player instanceof ServerPlayer player) {
         if (!SmileyGamemodeHooks.hasSelectedGamemode(player.m_284548_())) {
            if (WorldStartupGuard.isWorldReady(player.m_284548_()) && WorldStartupGuard.isPlayerReady(player)) {
               long gameTime = player.m_284548_().m_46467_();
               // Waits until the player has existed for 120 ticks, then opens at most once per 100
               // game ticks. For example, after an open at 5000 the next comes at 5100 or later.
               if (player.f_19797_ >= 120 && gameTime - LAST_OPEN_TICK.getOrDefault(player.m_20148_(), 0L) >= 100L) {
                  LAST_OPEN_TICK.put(player.m_20148_(), gameTime);
                  InjectedNetwork.openGamemodeSelection(player);
               }
            }
         }
      }
   }
}
