/*
 * Registers the block entity renderers with Forge's mod event bus on the client: the
 * GeckoLib-based renderer for V21 geo block entities and the beam renderer for satellite beacons.
 */
package net.mcreator.smiley.v21.client;

import net.mcreator.smiley.v21.SevenDaysV21Content;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class V21ClientRenderers {
	private V21ClientRenderers() {
	}

	@SubscribeEvent
	public static void register(EntityRenderersEvent.RegisterRenderers event) {
		// Each constructor reference is used as the provider that Forge calls to build a renderer
		// when one is needed.
		event.registerBlockEntityRenderer(SevenDaysV21Content.V21_GEO_BLOCK_ENTITY, V21GeoBlockRenderer::new);
		event.registerBlockEntityRenderer(SevenDaysV21Content.SATELLITE_BEACON_BLOCK_ENTITY, SatelliteBeaconBeamRenderer::new);
	}
}
