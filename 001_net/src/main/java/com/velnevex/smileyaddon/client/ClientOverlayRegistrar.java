package com.velnevex.smileyaddon.client;

import com.velnevex.smileyaddon.SmileyAddon;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed on the mod event bus, and only on the client distribution, since GUI overlay
 * registration is client-side.
 */
@Mod.EventBusSubscriber(modid = SmileyAddon.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientOverlayRegistrar {
    private ClientOverlayRegistrar() {
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
    }
}
