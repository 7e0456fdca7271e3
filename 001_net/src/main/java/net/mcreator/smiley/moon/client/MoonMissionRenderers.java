/*
 * Registers client renderers on the mod bus: RayRenderer and MoonSpiderRenderer for the RAY and
 * MOON_SPIDER entity types, and MoonGeoBlockRenderer for the MOON_GEO_BLOCK_ENTITY block entity
 * type.
 */
package net.mcreator.smiley.moon.client;

import net.mcreator.smiley.moon.MoonMissionContent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class MoonMissionRenderers {
	private MoonMissionRenderers() {
	}

	@SubscribeEvent
	public static void register(EntityRenderersEvent.RegisterRenderers event) {
		// Raw casts let the registry get() results be passed to the generic registration methods.
		event.registerEntityRenderer((EntityType) MoonMissionContent.RAY.get(), RayRenderer::new);
		event.registerEntityRenderer((EntityType) MoonMissionContent.MOON_SPIDER.get(), MoonSpiderRenderer::new);
		event.registerBlockEntityRenderer((BlockEntityType) MoonMissionContent.MOON_GEO_BLOCK_ENTITY.get(),
				MoonGeoBlockRenderer::new);
	}
}
