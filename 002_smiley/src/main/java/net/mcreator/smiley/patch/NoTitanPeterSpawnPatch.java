/*
 * Stops AgentPeterEntity and SmilingEndFinalFormEntity, including any subclasses, from joining a
 * level. The join event is cancelled at HIGHEST priority, so this handler runs ahead of
 * normal-priority listeners.
 */
package net.mcreator.smiley.patch;

import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.entity.SmilingEndFinalFormEntity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class NoTitanPeterSpawnPatch {
    private NoTitanPeterSpawnPatch() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof AgentPeterEntity || event.getEntity() instanceof SmilingEndFinalFormEntity) {
            event.setCanceled(true);
            // In addition to the cancel, m_146870_ is called on the rejected entity.
            event.getEntity().m_146870_();
        }
    }
}
