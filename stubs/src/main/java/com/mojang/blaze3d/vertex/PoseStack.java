// Stand-in (generated from the mod's calls) for the game class com.mojang.blaze3d.vertex.PoseStack.
package com.mojang.blaze3d.vertex;

public class PoseStack {
	public PoseStack() {}
	public void m_252880_(float a0, float a1, float a2) { }
	public void m_85836_() { }
	public void m_85837_(double a0, double a1, double a2) { }
	public void m_85841_(float a0, float a1, float a2) { }
	public void m_85849_() { }
	public <R> R m_252781_(java.lang.Object a0) { return null; }
	public org.joml.Matrix4f m_85850_() { return null; }
}
