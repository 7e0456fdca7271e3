/*
 * Binds the skeleton and helicopter ending entity types to their renderers. This happens when the
 * mod bus fires the client renderer registration event.
 */
package net.mcreator.smiley.endingaddon.client;

import net.mcreator.smiley.endingaddon.EndingAddonRegistries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class EndingAddonClientRegistries {
	private EndingAddonClientRegistries() {
	}

	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each entity type is checked for null on its own. A type that does not exist is skipped
		// without affecting the other.
		if (EndingAddonRegistries.SKELETON_ENTITY != null)
			event.registerEntityRenderer(EndingAddonRegistries.SKELETON_ENTITY, SkeletonEndingRenderer::new);
		if (EndingAddonRegistries.HELICOPTER_ENTITY != null)
			event.registerEntityRenderer(EndingAddonRegistries.HELICOPTER_ENTITY, HelicopterEndingRenderer::new);
	}
}
