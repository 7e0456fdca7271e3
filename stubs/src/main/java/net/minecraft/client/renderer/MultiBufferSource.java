// Stand-in for the game class net.minecraft.client.renderer.MultiBufferSource: hands out a vertex buffer per render type; the buffers count vertices and record what was drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

public interface MultiBufferSource {
	/** getBuffer */
	VertexConsumer m_6299_(RenderType type);

	/** The immediate buffer source: open batches per render type, ended one by one or all at once. */
	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, int[]> open = new LinkedHashMap<>();
		private final List<String> drawn = new ArrayList<>();

		public BufferSource() {
		}

		@Override
		public VertexConsumer m_6299_(RenderType type) {
			int[] count = open.computeIfAbsent(type, t -> new int[1]);
			return new VertexConsumer() {
				@Override
				public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
					return this;
				}

				@Override
				public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
					return this;
				}

				@Override
				public void m_5752_() {
					count[0]++;
				}
			};
		}

		/** endBatch: every open batch */
		public void m_109911_() {
			for (RenderType type : new ArrayList<>(open.keySet()))
				m_109912_(type);
		}

		/** endBatch: the batch of one render type */
		public void m_109912_(RenderType type) {
			int[] count = open.remove(type);
			if (count != null)
				drawn.add(type + ": " + count[0] + " vertices");
		}

		@Override
		public String toString() {
			return "drawn " + drawn + ", open " + open.keySet();
		}
	}
}
