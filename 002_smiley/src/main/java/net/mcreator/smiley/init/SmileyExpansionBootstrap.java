/*
 * Registers both config holders once when the class loads. On the mod event bus, it queues network
 * channel registration during common setup.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.config.SmileyExpansionConfig;
import net.mcreator.smiley.injected.InjectedConfig;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Loading this class runs the static block, which registers the configs.
 */
@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SmileyExpansionBootstrap {
    static {
        SmileyExpansionConfig.register();
        InjectedConfig.register();
    }

    private SmileyExpansionBootstrap() {
    }

    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers SmileyExpansionNetwork.register until after the parallel setup phase
        // and runs it on the main thread.
        event.enqueueWork(SmileyExpansionNetwork::register);
    }
}
