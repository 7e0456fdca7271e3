/*
 * Defines two client-only key bindings whose presses are sent to the server as network messages
 * and are also handled on the client at once. Each binding overrides m_7249_ to act only when the
 * key goes from released to pressed, tracked in its own isDownOld flag. registerKeyMappings hands
 * both bindings to the game on the mod bus. KeyEventListener calls m_90859_ on each binding every
 * client tick while f_91080_ is null and f_91074_ and m_91403_() are non-null.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.SmileyMod;
import net.mcreator.smiley.network.SHOPKEYBINDINGMessage;
import net.mcreator.smiley.network.SoundopeninginventoryMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SmileyModKeyMappings {
    /**
     * The default key is L in the misc category; the first argument is the translation key for the
     * binding's label.
     */
    public static final KeyMapping SHOPKEYBINDING = new KeyMapping("key.smiley.shopkeybinding", GLFW.GLFW_KEY_L, "key.categories.misc") {
        private boolean isDownOld = false;

        @Override
        public void m_7249_(boolean isDown) {
            super.m_7249_(isDown);
            // For example, the first press arrives as true while isDownOld is false, so one
            // message goes out. While the key is held, further true calls match isDownOld and send
            // nothing. Release stores false and arms the binding again.
            if (this.isDownOld != isDown && isDown) {
                // When canSendToServer() fails, the press is dropped, not queued, and isDownOld is
                // still updated below.
                if (canSendToServer()) {
                    SmileyMod.PACKET_HANDLER.sendToServer(new SHOPKEYBINDINGMessage(0, 0));
                    // Runs the same action locally with f_91074_ and the same 0, 0 arguments that
                    // were packed into the message.
                    SHOPKEYBINDINGMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
                }
            }
            this.isDownOld = isDown;
        }
    };
    /**
     * The default key is E. It follows the same edge and guard logic as SHOPKEYBINDING but sends
     * SoundopeninginventoryMessage.
     */
    public static final KeyMapping SOUNDOPENINGINVENTORY = new KeyMapping("key.smiley.soundopeninginventory", GLFW.GLFW_KEY_E,
            "key.categories.misc") {
        private boolean isDownOld = false;

        @Override
        public void m_7249_(boolean isDown) {
            super.m_7249_(isDown);
            if (this.isDownOld != isDown && isDown) {
                if (canSendToServer()) {
                    SmileyMod.PACKET_HANDLER.sendToServer(new SoundopeninginventoryMessage(0, 0));
                    SoundopeninginventoryMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
                }
            }
            this.isDownOld = isDown;
        }
    };

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(SHOPKEYBINDING);
        event.register(SOUNDOPENINGINVENTORY);
    }

    /**
     * All three references must be non-null. f_91074_ is also passed to pressAction, so this check
     * guards that call too.
     */
    private static boolean canSendToServer() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft.f_91074_ != null && minecraft.f_91073_ != null && minecraft.m_91403_() != null;
    }

    @Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class KeyEventListener {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91080_ == null && minecraft.f_91074_ != null && minecraft.m_91403_() != null) {
                SHOPKEYBINDING.m_90859_();
                SOUNDOPENINGINVENTORY.m_90859_();
            }
        }
    }
}
