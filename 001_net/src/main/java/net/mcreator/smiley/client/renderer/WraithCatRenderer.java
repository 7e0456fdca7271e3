package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.model.WraithCatModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Registered for smiley:wraith_cat and, in PsychologicalVariantRenderers, for the three wraith cat
 * variant types, which are known there only as EntityType<?>. So the renderer takes the type it is
 * registered for; each of those types makes WraithCatEntity or a subclass of it, which
 * WraithCatModel reads.
 */
public class WraithCatRenderer<T extends Entity> extends GeoEntityRenderer<T> {
	@SuppressWarnings("unchecked")
	public WraithCatRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, (GeoModel<T>) (GeoModel<?>) new WraithCatModel());
		this.f_114477_ = 0.5f;
	}
}
