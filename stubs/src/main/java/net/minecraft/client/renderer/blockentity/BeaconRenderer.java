// Stand-in for the game class net.minecraft.client.renderer.blockentity.BeaconRenderer: the beacon beam, asked of the beam texture's buffer (the stand-in sends no vertices).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public final class BeaconRenderer {
	private BeaconRenderer() {
	}

	/** renderBeaconBeam */
	public static void m_112184_(PoseStack poseStack, MultiBufferSource bufferSource, ResourceLocation beamTexture, float partialTick, float textureScale, long gameTime,
			int yOffset, int height, float[] colors, float beamRadius, float glowRadius) {
		bufferSource.m_6299_(RenderType.m_110473_(beamTexture));
	}
}
