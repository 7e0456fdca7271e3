/*
 * Binds a renderer factory to each of the 21 entity types declared in SmileyModEntities, on the
 * client only. The single handler reads every RegistryObject with get(), so it relies on the
 * entity-type registry having been filled before renderers are registered. Adding an entity type
 * there without a matching line here leaves that type with no renderer on the client.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.client.renderer.CrosssRenderer;
import net.mcreator.smiley.client.renderer.DevilHandRenderer;
import net.mcreator.smiley.client.renderer.FloatingEyeRenderer;
import net.mcreator.smiley.client.renderer.ForestTrollRenderer;
import net.mcreator.smiley.client.renderer.MammothRenderer;
import net.mcreator.smiley.client.renderer.ScrofaRenderer;
import net.mcreator.smiley.client.renderer.SmileyRenderer;
import net.mcreator.smiley.client.renderer.SmileyStalkerRenderer;
import net.mcreator.smiley.client.renderer.SmileynormalRenderer;
import net.mcreator.smiley.client.renderer.TentaclesRenderer;
import net.mcreator.smiley.client.renderer.ThatthingRenderer;
import net.mcreator.smiley.client.renderer.TheDissolverRenderer;
import net.mcreator.smiley.client.renderer.TheMonsterRenderer;
import net.mcreator.smiley.client.renderer.TheSpiderRenderer;
import net.mcreator.smiley.client.renderer.ThemooncrawlerRenderer;
import net.mcreator.smiley.client.renderer.WendigoRenderer;
import net.mcreator.smiley.client.renderer.WraithCatRenderer;
import net.mcreator.smiley.client.renderer.WraithRenderer;
import net.mcreator.smiley.client.renderer.YoquieroTacoBellRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * value = Dist.CLIENT keeps this class from being subscribed on a dedicated server, where the
 * renderer classes it references are not available.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SmileyModEntityRenderers {
	/**
	 * Each constructor reference is stored as a factory and called later with the renderer context
	 * when the client builds its renderers, so no renderer object is created during this event
	 * itself.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(SmileyModEntities.FOREST_TROLL.get(), ForestTrollRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.SMILEY.get(), SmileyRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.SMILEY_STALKER.get(), SmileyStalkerRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.CROSSS.get(), CrosssRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.THATTHING.get(), ThatthingRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.DEVIL_HAND.get(), DevilHandRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.WRAITH_CAT.get(), WraithCatRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.TENTACLES.get(), TentaclesRenderer::new);
		// ACID_BALL and STONEPROJECTILE reuse the stock ThrownItemRenderer, which draws the entity
		// as an item facing the camera, instead of a dedicated renderer class.
		event.registerEntityRenderer(SmileyModEntities.ACID_BALL.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.THE_DISSOLVER.get(), TheDissolverRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.WRAITH.get(), WraithRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.FLOATING_EYE.get(), FloatingEyeRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.THE_SPIDER.get(), TheSpiderRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.STONEPROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.MAMMOTH.get(), MammothRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.WENDIGO.get(), WendigoRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.SMILEYNORMAL.get(), SmileynormalRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.THE_MONSTER.get(), TheMonsterRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.THEMOONCRAWLER.get(), ThemooncrawlerRenderer::new);
		event.registerEntityRenderer(SmileyModEntities.SCROFA.get(), ScrofaRenderer::new);
		// Last of 21 registrations, one per RegistryObject field in SmileyModEntities, in the same
		// order as their declarations.
		event.registerEntityRenderer(SmileyModEntities.YOQUIERO_TACOBELL.get(), YoquieroTacoBellRenderer::new);
	}
}
