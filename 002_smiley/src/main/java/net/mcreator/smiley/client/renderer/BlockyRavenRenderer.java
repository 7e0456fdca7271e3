/*
 * Renders BlockyRavenEntity through GeckoLib with BlockyRavenModel, adding no transforms of its
 * own and only setting f_114477_ to 0.35 at construction.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.BlockyRavenEntity;
import net.mcreator.smiley.entity.model.BlockyRavenModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BlockyRavenRenderer extends GeoEntityRenderer<BlockyRavenEntity> {
	public BlockyRavenRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new BlockyRavenModel());
		this.f_114477_ = 0.35f;
	}
}
