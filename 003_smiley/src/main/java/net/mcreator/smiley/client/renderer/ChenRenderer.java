/*
 * Draws ChenEntity with a PlayerModel baked from LAYER, a 0.5 shadow radius and one fixed texture.
 * The constructor resolves the model from the context, and m_5478_ ignores the entity and returns
 * TEXTURE.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.ChenEntity;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ChenRenderer extends HumanoidMobRenderer<ChenEntity, PlayerModel<ChenEntity>> {
	public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("smiley", "chen"), "main");
	private static final ResourceLocation TEXTURE = new ResourceLocation("smiley", "textures/entities/chen_1024.png");

	public ChenRenderer(EntityRendererProvider.Context context) {
		// false selects the wide-arm PlayerModel rather than the slim one.
		super(context, new PlayerModel<>(context.m_174023_(LAYER), false), 0.5F);
	}

	@Override
	public ResourceLocation m_5478_(ChenEntity entity) {
		return TEXTURE;
	}
}
