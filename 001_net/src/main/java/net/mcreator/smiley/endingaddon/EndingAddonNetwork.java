/*
 * Creates the "smiley:ending_addon" network channel, which accepts a peer only when both sides
 * report protocol "1", and registers four packet types on it. Registration is queued from the
 * mod-bus common-setup event and guarded so that repeated calls do nothing. Message ids are handed
 * out 0 to 3 in call order, so both sides must register the same classes in the same order.
 */
package net.mcreator.smiley.endingaddon;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class EndingAddonNetwork {
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("smiley", "ending_addon"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * Next message discriminator, incremented after each registration.
     */
    private static int id;
    private static boolean registered;
    private EndingAddonNetwork() {}

    private static void register() {
        // Set before registering, so a second call returns early and cannot register the same ids
        // twice.
        if (registered) return;
        registered = true;
        CHANNEL.registerMessage(id++, EndingOverlayPacket.class, EndingOverlayPacket::encode, EndingOverlayPacket::new, EndingOverlayPacket::handle);
        CHANNEL.registerMessage(id++, EndingChoicePacket.class, EndingChoicePacket::encode, EndingChoicePacket::new, EndingChoicePacket::handle);
        CHANNEL.registerMessage(id++, HelicopterSignalPacket.class, HelicopterSignalPacket::encode, HelicopterSignalPacket::new, HelicopterSignalPacket::handle);
        CHANNEL.registerMessage(id++, EndingCameraPacket.class, EndingCameraPacket::encode, EndingCameraPacket::new, EndingCameraPacket::handle);
    }

    @Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBus {
        private ModBus() {}
        @SubscribeEvent
        public static void setup(FMLCommonSetupEvent event) {
            // enqueueWork defers register until Forge runs queued setup work after the event.
            event.enqueueWork(EndingAddonNetwork::register);
        }
    }
}
