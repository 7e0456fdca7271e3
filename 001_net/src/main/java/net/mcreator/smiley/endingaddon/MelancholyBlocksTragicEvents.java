/*
 * Once a server player's persisted data holds the melancholy-ending flag, each end-of-tick pass
 * removes all five tragic-ending keys from that data, so none of them outlasts the next tick.
 */
package net.mcreator.smiley.endingaddon;

import net.mcreator.smiley.util.PlayerPersistedData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class MelancholyBlocksTragicEvents {
    private static final String MELANCHOLY = "smiley_melancholy_ending_completed";

    private static final String[] TRAGIC_KEYS = {
            "smiley_tragic_ending",
            "smiley_tragic_death_pending",
            "smiley_tragic_ending_pending_tick",
            "smiley_tragic_ending_started",
            "smiley_tragic_ending_seen"
    };

    private MelancholyBlocksTragicEvents() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts only in the END phase and only for ServerPlayer instances, and skips when f_46443_
        // on the player's level is true.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || player.m_9236_().f_46443_) return;

        if (!PlayerPersistedData.getBoolean(player, MELANCHOLY)) return;

        for (String key : TRAGIC_KEYS) {
            PlayerPersistedData.remove(player, key);
        }
    }
}
