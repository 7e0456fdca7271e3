/*
 * Opens the smiley:v21 network channel and registers its four packet types once during common
 * setup. Message ids come from a counter in call order, so client and server must register the
 * same packets in the same order to agree on ids.
 */
package net.mcreator.smiley.v21;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class SevenDaysV21Network {
    private static final String PROTOCOL = "1";
    /**
     * Both version checks accept only the string 1, so a peer that reports any other protocol
     * version is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("smiley", "v21"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );
    private static int id;
    private static boolean registered;

    private SevenDaysV21Network() {
    }

    @Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBus {
        private ModBus() {
        }

        @SubscribeEvent
        public static void setup(FMLCommonSetupEvent event) {
            // enqueueWork defers registration to the main thread instead of running it on the
            // parallel setup thread.
            event.enqueueWork(SevenDaysV21Network::register);
        }
    }

    private static void register() {
        // The flag turns repeat calls into no-ops so that ids are not handed out twice; the first
        // packet gets id 0 and RadioWorkbenchCraftPacket gets id 3.
        if (registered) {
            return;
        }
        registered = true;
        CHANNEL.registerMessage(id++,
                UseTargetPacket.class,
                UseTargetPacket::encode,
                UseTargetPacket::decode,
                UseTargetPacket::handle);
        CHANNEL.registerMessage(id++,
                ClientEffectPacket.class,
                ClientEffectPacket::encode,
                ClientEffectPacket::decode,
                ClientEffectPacket::handle);
        CHANNEL.registerMessage(id++,
                GunAirFirePacket.class,
                GunAirFirePacket::encode,
                GunAirFirePacket::decode,
                GunAirFirePacket::handle);
        CHANNEL.registerMessage(id++,
                RadioWorkbenchCraftPacket.class,
                RadioWorkbenchCraftPacket::encode,
                RadioWorkbenchCraftPacket::decode,
                RadioWorkbenchCraftPacket::handle);
    }
}
