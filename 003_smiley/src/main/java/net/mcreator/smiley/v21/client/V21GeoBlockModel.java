/*
 * Chooses GeckoLib model, texture and animation files for a V21 geo block entity from the block
 * its state belongs to.
 */
package net.mcreator.smiley.v21.client;

import net.mcreator.smiley.v21.RadioBlock;
import net.mcreator.smiley.v21.SevenDaysV21Content;
import net.mcreator.smiley.v21.V21GeoBlockEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.model.GeoModel;

public class V21GeoBlockModel extends GeoModel<V21GeoBlockEntity> {
	@Override
	public ResourceLocation getModelResource(V21GeoBlockEntity animatable) {
		BlockState state = animatable.m_58900_();
		// The radio and the generator each have their own model; every other block falls through
		// to the satellite beacon tip model.
		if (state.m_60734_() == SevenDaysV21Content.RADIO) {
			return new ResourceLocation("smiley", "geo/radio_escape.geo.json");
		}
		if (state.m_60734_() == SevenDaysV21Content.GENERATOR) {
			return new ResourceLocation("smiley", "geo/generator_satelite.geo.json");
		}
		return new ResourceLocation("smiley", "geo/satellite_beacon_tip.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(V21GeoBlockEntity animatable) {
		BlockState state = animatable.m_58900_();
		if (state.m_60734_() == SevenDaysV21Content.RADIO) {
			// The radio's texture follows RadioBlock.isComplete, switching to the incomplete
			// texture until the state counts as complete.
			return new ResourceLocation("smiley", RadioBlock.isComplete(state) ? "textures/block/radio_escape.png" : "textures/block/radio_escape_incomplete.png");
		}
		if (state.m_60734_() == SevenDaysV21Content.GENERATOR) {
			return new ResourceLocation("smiley", "textures/block/generator_satelite.png");
		}
		return new ResourceLocation("smiley", "textures/block/satellite_beacon_tip.png");
	}

	@Override
	public ResourceLocation getAnimationResource(V21GeoBlockEntity animatable) {
		// All three block types share the radio animation file.
		return new ResourceLocation("smiley", "animations/radio_escape.animation.json");
	}
}
