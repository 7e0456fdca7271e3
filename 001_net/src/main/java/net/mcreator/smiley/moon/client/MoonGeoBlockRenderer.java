/*
 * Draws MoonGeoBlockEntity with GeckoLib's GeoBlockRenderer, giving each renderer its own
 * MoonGeoBlockModel, which picks files per block.
 */
package net.mcreator.smiley.moon.client;

import net.mcreator.smiley.moon.block.entity.MoonGeoBlockEntity;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class MoonGeoBlockRenderer extends GeoBlockRenderer<MoonGeoBlockEntity> {
    public MoonGeoBlockRenderer(BlockEntityRendererProvider.Context context) {
        super(new MoonGeoBlockModel());
    }
}
