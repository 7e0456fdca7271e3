/*
 * Client-only subscriber on the mod event bus that registers renderer factories for four
 * TransformationRegistry entity types and one model layer definition. Forge fires both
 * registration events during client startup, before any of these entities can be rendered.
 */
package net.mcreator.smiley.transformation;

import net.mcreator.smiley.transformation.client.model.SleepingPlayerModel;
import net.mcreator.smiley.transformation.client.renderer.DeepSmilingRenderer;
import net.mcreator.smiley.transformation.client.renderer.SleepingPlayerRenderer;
import net.mcreator.smiley.transformation.client.renderer.SplitSmilingFreakRenderer;
import net.mcreator.smiley.transformation.client.renderer.SufferingSmileyOverlayRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renderer registration events are posted on the mod bus, and Dist.CLIENT keeps this class from
 * loading on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class TransformationClientRegistry {
	private TransformationClientRegistry() {
	}

	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each call pairs an entity type with a constructor reference that Forge uses as the
		// renderer factory.
		event.registerEntityRenderer(TransformationRegistry.SPLIT_SMILING_FREAK, SplitSmilingFreakRenderer::new);
		event.registerEntityRenderer(TransformationRegistry.DEEP_SMILING, DeepSmilingRenderer::new);
		event.registerEntityRenderer(TransformationRegistry.SUFFERING_SMILEY_OVERLAY,
				SufferingSmileyOverlayRenderer::new);
		event.registerEntityRenderer(TransformationRegistry.SLEEPING_PLAYER, SleepingPlayerRenderer::new);
	}

	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Supplies SleepingPlayerModel.createBodyLayer as the definition registered under
		// SleepingPlayerModel.LAYER_LOCATION.
		event.registerLayerDefinition(SleepingPlayerModel.LAYER_LOCATION, SleepingPlayerModel::createBodyLayer);
	}
}
