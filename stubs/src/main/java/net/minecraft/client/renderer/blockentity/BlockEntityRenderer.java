// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.blockentity.BlockEntityRenderer.
package net.minecraft.client.renderer.blockentity;

public interface BlockEntityRenderer<T> {
	default java.lang.Object m_5932_(net.minecraft.world.level.block.entity.BlockEntity a0) { return null; }
	default java.lang.Object m_6922_(net.minecraft.world.level.block.entity.BlockEntity a0, float a1, com.mojang.blaze3d.vertex.PoseStack a2, net.minecraft.client.renderer.MultiBufferSource a3, int a4, int a5) { return null; }
}
