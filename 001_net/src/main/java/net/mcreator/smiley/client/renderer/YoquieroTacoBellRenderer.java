/*
 * GeckoLib renderer for YoquieroTacoBellEntity. The constructor hands the superclass one new
 * YoquieroTacoBellModel and sets f_114477_ to 0.4, below the 0.5 the other mob renderers here use.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.entity.YoquieroTacoBellEntity;
import net.mcreator.smiley.entity.model.YoquieroTacoBellModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class YoquieroTacoBellRenderer extends GeoEntityRenderer<YoquieroTacoBellEntity> {
	public YoquieroTacoBellRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new YoquieroTacoBellModel());
		this.f_114477_ = 0.4f;
	}
}
