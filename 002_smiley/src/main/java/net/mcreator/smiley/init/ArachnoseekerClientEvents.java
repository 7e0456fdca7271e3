/*
 * Registers the entity renderer for both arachnoseeker types on the client only, reading the
 * EntityType fields that ArachnoseekerAddon.register fills.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.client.renderer.ArachnoseekerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT keeps this class out of dedicated-server loading, where the renderer classes are not
 * present.
 */
@Mod.EventBusSubscriber(modid = ArachnoseekerAddon.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ArachnoseekerClientEvents {
    private ArachnoseekerClientEvents() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Both types share ArachnoseekerRenderer::new, so the mini variant is drawn by the same
        // renderer class.
        event.registerEntityRenderer(ArachnoseekerAddon.ARACHNOSEEKER, ArachnoseekerRenderer::new);
        event.registerEntityRenderer(ArachnoseekerAddon.MINI_ARACHNOSEEKER, ArachnoseekerRenderer::new);
    }
}
