/*
 * Keeps any SmilingEndFinalFormEntity out of server-side levels: when one joins, the join is
 * canceled and the entity is discarded, while client-side joins are left alone.
 */
package net.mcreator.smiley.endingaddon;

import net.mcreator.smiley.entity.SmilingEndFinalFormEntity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmilingTitanFinalFormDisable {
	private SmilingTitanFinalFormDisable() {
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (!event.getLevel().f_46443_ && event.getEntity() instanceof SmilingEndFinalFormEntity) {
			event.setCanceled(true);
			event.getEntity().m_146870_();
		}
	}
}
