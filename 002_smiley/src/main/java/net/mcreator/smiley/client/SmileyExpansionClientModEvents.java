/*
 * Registers a client-side renderer for each of the mod's custom entity types on the mod event bus
 * when renderers are being set up. Each entity type from SmileyExpansionContent is paired with its
 * renderer's constructor, and the two thrown projectiles share vanilla ThrownItemRenderer.
 */
package net.mcreator.smiley.client;

import net.mcreator.smiley.client.renderer.AgentPeterIceCubeRenderer;
import net.mcreator.smiley.client.renderer.AgentPeterRenderer;
import net.mcreator.smiley.client.renderer.BlockyRavenRenderer;
import net.mcreator.smiley.client.renderer.CorruptedHuskRenderer;
import net.mcreator.smiley.client.renderer.HumanSpiderRenderer;
import net.mcreator.smiley.client.renderer.PeterLightningMarkerRenderer;
import net.mcreator.smiley.client.renderer.SmilingEndFinalFormRenderer;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class SmileyExpansionClientModEvents {
    private SmileyExpansionClientModEvents() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(SmileyExpansionContent.AGENT_PETER, AgentPeterRenderer::new);
        event.registerEntityRenderer(SmileyExpansionContent.AGENT_PETER_ICE_CUBE, AgentPeterIceCubeRenderer::new);
        // The cannon projectile and the dynamite both use ThrownItemRenderer, which draws an
        // entity as a flat item sprite, so neither needs a renderer class of its own.
        event.registerEntityRenderer(SmileyExpansionContent.AGENT_PETER_CANNON_PROJECTILE, ThrownItemRenderer::new);
        event.registerEntityRenderer(SmileyExpansionContent.AGENT_PETER_DYNAMITE, ThrownItemRenderer::new);
        event.registerEntityRenderer(SmileyExpansionContent.PETER_LIGHTNING_MARKER, PeterLightningMarkerRenderer::new);
        event.registerEntityRenderer(SmileyExpansionContent.SMILING_END_FINAL_FORM, SmilingEndFinalFormRenderer::new);
        event.registerEntityRenderer(SmileyExpansionContent.CORRUPTED_HUSK, CorruptedHuskRenderer::new);
        event.registerEntityRenderer(SmileyExpansionContent.HUMAN_SPIDER, HumanSpiderRenderer::new);
        event.registerEntityRenderer(SmileyExpansionContent.BLOCKY_RAVEN, BlockyRavenRenderer::new);
    }
}
