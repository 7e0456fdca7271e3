/*
 * Declares two key mappings, of which only SOUNDOPENINGINVENTORY is registered. Its m_7249_
 * override reacts to a change from released to pressed. When a player, level and connection all
 * exist, it sends SoundopeninginventoryMessage(0, 0) to the server and also runs pressAction
 * locally with the client player. KeyEventListener calls m_90859_ on that mapping every client
 * tick while f_91080_ is null and a player and connection exist.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.SmileyMod;
import net.mcreator.smiley.network.SoundopeninginventoryMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SmileyModKeyMappings {
	public static final KeyMapping SHOPKEYBINDING = new KeyMapping("key.smiley.shopkeybinding", -1, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			this.isDownOld = isDown;
		}
	};
	public static final KeyMapping SOUNDOPENINGINVENTORY = new KeyMapping("key.smiley.soundopeninginventory", 69, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// Only a rising edge fires. When a held key reports true three times in a row, the
			// first call sends because isDownOld is still false, the next two do nothing, and a
			// later false re-arms it.
			if (isDownOld != isDown && isDown && canSendToServer()) {
				SmileyMod.PACKET_HANDLER.sendToServer(new SoundopeninginventoryMessage(0, 0));
				SoundopeninginventoryMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			// isDownOld is updated even when canSendToServer failed. A key already held when the
			// check starts passing therefore fires only after it is released and pressed again.
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(SOUNDOPENINGINVENTORY);
	}

	private static boolean canSendToServer() {
		Minecraft client = Minecraft.m_91087_();

		// All three client fields must be non-null; if any one is null, the press sends nothing.
		return client.f_91074_ != null && client.f_91073_ != null && client.m_91403_() != null;
	}

	@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			Minecraft mc = Minecraft.m_91087_();
			// The key is processed only while f_91080_ is null and both the player and m_91403_()
			// are present.
			if (mc.f_91080_ == null && mc.f_91074_ != null && mc.m_91403_() != null) {
				SmileyModKeyMappings.SOUNDOPENINGINVENTORY.m_90859_();
			}
		}
	}
}
