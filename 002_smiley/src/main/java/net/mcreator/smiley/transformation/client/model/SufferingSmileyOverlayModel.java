/*
 * Points GeckoLib at the assets for SufferingSmileyOverlayEntity. It reuses the smiley_monster
 * geometry and animation files and takes the texture shared with SplitSmilingFreakModel.
 */
package net.mcreator.smiley.transformation.client.model;

import net.mcreator.smiley.transformation.entity.SufferingSmileyOverlayEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SufferingSmileyOverlayModel extends GeoModel<SufferingSmileyOverlayEntity> {

	@Override
	public ResourceLocation getModelResource(SufferingSmileyOverlayEntity animatable) {
		return ResourceLocation.m_214293_("smiley", "geo/smiley_monster.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SufferingSmileyOverlayEntity animatable) {
		return ResourceLocation.m_214293_("smiley", "textures/entities/smiling_textures_3.png");
	}

	@Override
	public ResourceLocation getAnimationResource(SufferingSmileyOverlayEntity animatable) {
		// The procedure controller in AbstractTransformationEntity looks up the names held in its
		// synced string in this file.
		return ResourceLocation.m_214293_("smiley", "animations/smiley_monster.animation.json");
	}

}
