/*
 * Opens the stats panel from the client tick. At the end of each tick, once a local player exists,
 * every queued press of the panel key is handled separately. A press is dropped if the player
 * lacks panel access or if a stats or password screen is already open. Otherwise an unlocked
 * session or a non-owner goes straight to the stats screen, and an owner who has not unlocked yet
 * gets the password screen first.
 */
package net.mcreator.smiley.globalstats;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class GlobalEndingStatsClientEvents {
    private GlobalEndingStatsClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase continues, so each tick handles presses once and not twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Without a local player the loop below is not reached, so no clicks are consumed on this
        // tick.
        if (minecraft.f_91074_ == null) {
            return;
        }

        // Each pass consumes one queued click, so several presses in one tick are checked one by
        // one, and continue skips only the current press.
        while (GlobalEndingStatsKeyMappings.DEV_STATS_PANEL.m_90859_()) {
            String player = playerName(minecraft);
            if (!GlobalEndingStatsApi.hasPanelAccess(player)) {
                continue;
            }
            if (minecraft.f_91080_ instanceof GlobalEndingStatsScreen || minecraft.f_91080_ instanceof GlobalEndingStatsPasswordScreen) {
                continue;
            }
            if (GlobalEndingStatsApi.isDevUnlocked()) {
                minecraft.m_91152_(new GlobalEndingStatsScreen());
            } else if (GlobalEndingStatsApi.isOwner(player)) {
                minecraft.m_91152_(new GlobalEndingStatsPasswordScreen());
            } else {
                minecraft.m_91152_(new GlobalEndingStatsScreen());
            }
        }
    }

    /**
     * If reading the profile name throws, an empty name is returned, so the access checks get a
     * string instead of an exception.
     */
    private static String playerName(Minecraft minecraft) {
        try {
            return minecraft.f_91074_.m_36316_().getName();
        } catch (Exception ignored) {
            return "";
        }
    }
}
