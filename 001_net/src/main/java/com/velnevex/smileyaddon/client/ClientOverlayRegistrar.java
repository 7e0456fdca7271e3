/*
 * Registers the client HUD overlays on the mod bus during RegisterGuiOverlaysEvent, on the client
 * side only. Five overlays come from the injected package and the play-time timer comes from this
 * package. Each is passed as a method reference, so its signature must match the one
 * PlayTimeOverlay.render uses.
 */
package com.velnevex.smileyaddon.client;

import com.velnevex.smileyaddon.SmileyAddon;

import net.mcreator.smiley.injected.BloodMoonOverlay;
import net.mcreator.smiley.injected.PlayerStatusOverlay;
import net.mcreator.smiley.injected.SanityOverlay;
import net.mcreator.smiley.injected.SmilingEndOverlay;
import net.mcreator.smiley.injected.SprintOverlay;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SmileyAddon.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientOverlayRegistrar {
    private ClientOverlayRegistrar() {
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // Each call pairs a string id with a render method, and every id here is distinct.
        event.registerAboveAll("sanity", SanityOverlay::render);
        event.registerAboveAll("player_status", PlayerStatusOverlay::render);
        event.registerAboveAll("sprint", SprintOverlay::render);
        event.registerAboveAll("smiling_end", SmilingEndOverlay::render);
        event.registerAboveAll("blood_moon", BloodMoonOverlay::render);
        event.registerAboveAll("play_time", PlayTimeOverlay::render);
    }
}
