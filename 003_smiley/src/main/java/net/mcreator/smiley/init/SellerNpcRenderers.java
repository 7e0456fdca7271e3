/*
 * Client-only mod-bus hooks that bind BlacksmithSellerRenderer and ChenRenderer to the seller
 * entity types. They also register each renderer's LAYER with a definition built from
 * PlayerModel.m_170825_ using f_171458_ and false, with 64 and 64 as the remaining arguments.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.client.renderer.BlacksmithSellerRenderer;
import net.mcreator.smiley.client.renderer.ChenRenderer;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class SellerNpcRenderers {
	private SellerNpcRenderers() {
	}

	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// This reads the static fields set in SellerNpcRegistry.register, so that registration
		// must already have run when renderers are registered.
		event.registerEntityRenderer(SellerNpcRegistry.BLACKSMITH_SELLER, BlacksmithSellerRenderer::new);
		event.registerEntityRenderer(SellerNpcRegistry.CHEN, ChenRenderer::new);
	}

	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Each layer gets its own supplier, so changing one layer's mesh arguments does not affect
		// the other.
		event.registerLayerDefinition(BlacksmithSellerRenderer.LAYER,
				() -> LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, false), 64, 64));
		event.registerLayerDefinition(ChenRenderer.LAYER,
				() -> LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, false), 64, 64));
	}
}
