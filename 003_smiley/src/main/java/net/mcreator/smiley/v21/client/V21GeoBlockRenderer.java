/*
 * A GeckoLib block renderer that draws V21 geo block entities, building a new V21GeoBlockModel for
 * each renderer it creates.
 */
package net.mcreator.smiley.v21.client;

import net.mcreator.smiley.v21.V21GeoBlockEntity;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class V21GeoBlockRenderer extends GeoBlockRenderer<V21GeoBlockEntity> {
	public V21GeoBlockRenderer(BlockEntityRendererProvider.Context context) {
		super(new V21GeoBlockModel());
	}
}
