// Stand-in for the game class com.mojang.blaze3d.vertex.VertexConsumer: where vertices go; the stand-in's buffers only count them.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
	/** vertex: one vertex at x, y, z, moved by the matrix */
	VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

	/** color */
	VertexConsumer m_6122_(int red, int green, int blue, int alpha);

	/** endVertex */
	void m_5752_();
}
