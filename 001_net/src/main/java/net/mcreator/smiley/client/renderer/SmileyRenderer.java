package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.model.SmileyModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Registered for smiley:smiley and, in PsychologicalVariantRenderers, for the three Smiley variant
 * types, which are known there only as EntityType<?>. So the renderer takes the type it is
 * registered for; each of those types makes SmileyEntity or a subclass of it, which SmileyModel
 * reads.
 */
public class SmileyRenderer<T extends Entity> extends GeoEntityRenderer<T> {
	@SuppressWarnings("unchecked")
	public SmileyRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, (GeoModel<T>) (GeoModel<?>) new SmileyModel());
		this.f_114477_ = 0.5f;
	}
}
