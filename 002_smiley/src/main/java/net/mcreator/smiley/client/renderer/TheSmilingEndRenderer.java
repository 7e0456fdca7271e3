package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.model.TheSmilingEndModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Registered in PsychologicalVariantRenderers for the_smiling_end, whose type is known there only as
 * EntityType<?>. So the renderer takes the type it is registered for; that type makes
 * TheSmilingEndEntity, which TheSmilingEndModel reads.
 */
public class TheSmilingEndRenderer<T extends Entity> extends GeoEntityRenderer<T> {
	@SuppressWarnings("unchecked")
	public TheSmilingEndRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, (GeoModel<T>) (GeoModel<?>) new TheSmilingEndModel());
		this.f_114477_ = 0.5f;
	}
}
