/*
 * Draws BlacksmithSellerEntity with a PlayerModel baked from LAYER, a 0.5 shadow radius and one
 * fixed texture. The constructor builds the model from the renderer context, and m_5478_ supplies
 * the texture for each entity drawn.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.BlacksmithSellerEntity;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BlacksmithSellerRenderer extends HumanoidMobRenderer<BlacksmithSellerEntity, PlayerModel<BlacksmithSellerEntity>> {
	/**
	 * The constructor passes this layer location to context.m_174023_ to get the model parts.
	 */
	public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("smiley", "blacksmith_seller"), "main");
	private static final ResourceLocation TEXTURE = new ResourceLocation("smiley", "textures/entities/blacksmith_seller_1024.png");

	public BlacksmithSellerRenderer(EntityRendererProvider.Context context) {
		// false is PlayerModel's slim-arms flag, so the model uses the wide arm shape.
		super(context, new PlayerModel<>(context.m_174023_(LAYER), false), 0.5F);
	}

	@Override
	public ResourceLocation m_5478_(BlacksmithSellerEntity entity) {
		return TEXTURE;
	}
}
