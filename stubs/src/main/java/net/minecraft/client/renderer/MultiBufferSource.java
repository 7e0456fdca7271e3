// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.MultiBufferSource.
package net.minecraft.client.renderer;

public class MultiBufferSource {
	public MultiBufferSource() {}
	public com.mojang.blaze3d.vertex.VertexConsumer m_6299_(com.mojang.blaze3d.vertex.VertexConsumer a0) { return null; }
	public static class BufferSource {
		public BufferSource() {}
		public void m_109911_() { }
		public void m_109912_(net.minecraft.client.renderer.RenderType a0) { }
		public net.minecraft.client.renderer.MultiBufferSource.BufferSource m_110104_() { return null; }
		public com.mojang.blaze3d.vertex.VertexConsumer m_6299_(net.minecraft.client.renderer.RenderType a0) { return null; }
	}
}
