// Stand-in (generated from the mod's calls) for the game class com.mojang.blaze3d.systems.RenderSystem.
package com.mojang.blaze3d.systems;

public class RenderSystem {
	public RenderSystem() {}
	public static void defaultBlendFunc() { }
	public static void depthMask(boolean a0) { }
	public static void disableBlend() { }
	public static void disableCull() { }
	public static void disableDepthTest() { }
	public static void enableBlend() { }
	public static void enableCull() { }
	public static void enableDepthTest() { }
	public static boolean isOnRenderThread() { return false; }
	public void recordRenderCall(com.mojang.blaze3d.pipeline.RenderCall a0) { }
	public static void setShaderColor(float a0, float a1, float a2, float a3) { }
	public static <R> R setShaderColor(int a0, int a1, int a2, int a3) { return null; }
}
