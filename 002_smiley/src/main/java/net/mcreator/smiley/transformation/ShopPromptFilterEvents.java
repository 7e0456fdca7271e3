/*
 * On the client only, cancels incoming system chat messages whose plain text contains both
 * "upgrades shop" and "main shop", so they never show in chat.
 */
package net.mcreator.smiley.transformation;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class ShopPromptFilterEvents {
	private ShopPromptFilterEvents() {
	}

	@SubscribeEvent
	public static void onSystemChat(ClientChatReceivedEvent.System event) {
		String text = event.getMessage().getString();
		// Both phrases must appear; a message with only one is shown normally.
		if (text.contains("upgrades shop") && text.contains("main shop")) {
			event.setCanceled(true);
		}
	}
}
