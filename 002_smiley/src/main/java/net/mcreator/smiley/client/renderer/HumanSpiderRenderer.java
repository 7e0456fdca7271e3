/*
 * Renders HumanSpiderEntity with HumanSpiderModel, enlarging it twofold through GeckoLib's
 * withScale at construction instead of pose stack calls, and sets f_114477_ to 1.1.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.HumanSpiderEntity;
import net.mcreator.smiley.entity.model.HumanSpiderModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HumanSpiderRenderer extends GeoEntityRenderer<HumanSpiderEntity> {
	public HumanSpiderRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new HumanSpiderModel());
		this.withScale(2);
		this.f_114477_ = 1.1f;
	}
}
