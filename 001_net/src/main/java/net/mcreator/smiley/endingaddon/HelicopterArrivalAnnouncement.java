/*
 * Subscribes a handler to EntityJoinLevelEvent on the smiley event bus; its body is empty, so
 * every joining entity passes through unchanged.
 */
package net.mcreator.smiley.endingaddon;

import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class HelicopterArrivalAnnouncement {

	private HelicopterArrivalAnnouncement() {
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
	}
}
