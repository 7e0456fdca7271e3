/*
 * Supplies GeckoLib with the geometry, texture and animation file locations for DeepSmilingEntity,
 * all under the smiley namespace. DeepSmilingRenderer builds one of these, and GeckoLib asks it
 * for the three paths when drawing.
 */
package net.mcreator.smiley.transformation.client.model;

import net.mcreator.smiley.transformation.entity.DeepSmilingEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DeepSmilingModel extends GeoModel<DeepSmilingEntity> {

	@Override
	public ResourceLocation getModelResource(DeepSmilingEntity animatable) {
		return ResourceLocation.m_214293_("smiley", "geo/deep_smiling.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(DeepSmilingEntity animatable) {
		return ResourceLocation.m_214293_("smiley", "textures/entities/deep_smiling_textures.png");
	}

	@Override
	public ResourceLocation getAnimationResource(DeepSmilingEntity animatable) {
		return ResourceLocation.m_214293_("smiley", "animations/deep_smiling.animation.json");
	}

}
