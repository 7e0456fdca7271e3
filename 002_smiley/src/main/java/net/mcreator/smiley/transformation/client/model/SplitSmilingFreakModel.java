/*
 * Maps SplitSmilingFreakEntity to its GeckoLib geometry, texture and animation files in the smiley
 * namespace. Each getter ignores the entity passed in, so every instance draws with the same
 * assets.
 */
package net.mcreator.smiley.transformation.client.model;

import net.mcreator.smiley.transformation.entity.SplitSmilingFreakEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SplitSmilingFreakModel extends GeoModel<SplitSmilingFreakEntity> {

	@Override
	public ResourceLocation getModelResource(SplitSmilingFreakEntity animatable) {
		return ResourceLocation.m_214293_("smiley", "geo/split_smiling_freak.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SplitSmilingFreakEntity animatable) {
		// SufferingSmileyOverlayModel uses this texture path too, so editing the image changes
		// both entities.
		return ResourceLocation.m_214293_("smiley", "textures/entities/smiling_textures_3.png");
	}

	@Override
	public ResourceLocation getAnimationResource(SplitSmilingFreakEntity animatable) {
		return ResourceLocation.m_214293_("smiley", "animations/split_smiling_freak.animation.json");
	}

}
