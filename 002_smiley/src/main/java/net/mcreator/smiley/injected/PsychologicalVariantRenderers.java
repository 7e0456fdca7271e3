/*
 * Binds a renderer to each of the seven variant types, reading the type fields that
 * PsychologicalVariantRegistry fills during registration. The three Smiley variants share
 * SmileyRenderer, the three wraith cats share WraithCatRenderer, and the Smiling End gets
 * TheSmilingEndRenderer. Each helper skips a type that is still null.
 */
package net.mcreator.smiley.injected;

import net.mcreator.smiley.client.renderer.SmileyRenderer;
import net.mcreator.smiley.client.renderer.TheSmilingEndRenderer;
import net.mcreator.smiley.client.renderer.WraithCatRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The CLIENT value means this subscriber is only registered on the client side.
 */
@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public final class PsychologicalVariantRenderers {
	private PsychologicalVariantRenderers() {
	}

	@SubscribeEvent
	public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
		registerSmiley(event, PsychologicalVariantRegistry.SMILEY_WATCHER);
		registerSmiley(event, PsychologicalVariantRegistry.SMILEY_VISITOR);
		registerSmiley(event, PsychologicalVariantRegistry.SMILEY_MIMIC);
		registerSmilingEnd(event, PsychologicalVariantRegistry.THE_SMILING_END);
		registerWraithCat(event, PsychologicalVariantRegistry.WRAITH_CAT_WATCHER);
		registerWraithCat(event, PsychologicalVariantRegistry.WRAITH_CAT_HERALD);
		registerWraithCat(event, PsychologicalVariantRegistry.WRAITH_CAT_SHADOW);
	}

	// Passes the renderer constructor as the factory, so the event builds a SmileyRenderer from
	// its context for this type; a null type is ignored.
	private static void registerSmiley(EntityRenderersEvent.RegisterRenderers event, EntityType<?> entityType) {
		if (entityType != null) {
			event.registerEntityRenderer(entityType, SmileyRenderer::new);
		}
	}

	// Same pattern as registerSmiley, with WraithCatRenderer as the factory.
	private static void registerWraithCat(EntityRenderersEvent.RegisterRenderers event, EntityType<?> entityType) {
		if (entityType != null) {
			event.registerEntityRenderer(entityType, WraithCatRenderer::new);
		}
	}

	// Same pattern, used only for the Smiling End type.
	private static void registerSmilingEnd(EntityRenderersEvent.RegisterRenderers event, EntityType<?> entityType) {
		if (entityType != null) {
			event.registerEntityRenderer(entityType, TheSmilingEndRenderer::new);
		}
	}
}
