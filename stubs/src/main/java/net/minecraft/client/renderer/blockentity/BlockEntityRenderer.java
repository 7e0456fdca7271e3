// Stand-in for the game class net.minecraft.client.renderer.blockentity.BlockEntityRenderer: draws one block entity each frame.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
	/** render */
	void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay);

	/** shouldRenderOffScreen */
	default boolean m_5932_(T blockEntity) {
		return false;
	}

	/** getViewDistance, in blocks */
	default int m_142163_() {
		return 64;
	}
}
