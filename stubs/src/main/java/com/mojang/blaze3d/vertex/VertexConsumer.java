// Stand-in (generated from the mod's calls) for the game class com.mojang.blaze3d.vertex.VertexConsumer.
package com.mojang.blaze3d.vertex;

public class VertexConsumer {
	public VertexConsumer() {}
	public com.mojang.blaze3d.vertex.VertexConsumer m_252986_(org.joml.Matrix4f a0, float a1, float a2, float a3) { return null; }
	public <R> R m_6122_(int a0, int a1, int a2, int a3) { return null; }
}
