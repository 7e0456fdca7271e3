// Stand-in for the game class net.minecraft.client.renderer.RenderBuffers: holds the client's one immediate buffer source.
package net.minecraft.client.renderer;

public class RenderBuffers {
	private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

	public RenderBuffers() {
	}

	/** bufferSource */
	public MultiBufferSource.BufferSource m_110104_() {
		return bufferSource;
	}
}
