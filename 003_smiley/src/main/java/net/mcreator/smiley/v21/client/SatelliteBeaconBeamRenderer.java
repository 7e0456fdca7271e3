/*
 * Draws a blue beacon-style beam for a V21GeoBlockEntity, using the vanilla beam texture and
 * BeaconRenderer's beam routine.
 */
package net.mcreator.smiley.v21.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.smiley.v21.V21GeoBlockEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class SatelliteBeaconBeamRenderer implements BlockEntityRenderer<V21GeoBlockEntity> {
    private static final ResourceLocation BEAM = new ResourceLocation("textures/entity/beacon_beam.png");
    private static final float[] BLUE = {0.25F, 0.55F, 1.0F};

    public SatelliteBeaconBeamRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(V21GeoBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Level game time drives the beam's scrolling; with no level yet it uses 0, so rendering
        // still proceeds.
        long gameTime = blockEntity.m_58904_() == null ? 0L : blockEntity.m_58904_().m_46467_();
        // The beam starts at offset 0, spans 256 blocks and is tinted by BLUE.
        BeaconRenderer.m_112184_(poseStack, buffer, BEAM, partialTick, 1.0F, gameTime, 0, 256, BLUE, 0.18F, 0.24F);
    }

    /**
     * Returning true keeps the beam drawn while the block itself is out of view.
     */
    @Override
    public boolean m_5932_(V21GeoBlockEntity blockEntity) {
        return true;
    }

    /**
     * Matches the 256-block beam height.
     */
    public int m_142163_() {
        return 256;
    }
}
