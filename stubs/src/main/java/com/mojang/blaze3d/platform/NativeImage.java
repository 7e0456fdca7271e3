// Stand-in (generated from the mod's calls) for the game class com.mojang.blaze3d.platform.NativeImage.
package com.mojang.blaze3d.platform;

public class NativeImage {
	public NativeImage() {}
	public void close() { }
	public int m_84985_(int a0, int a1) { return 0; }
	public void m_84988_(int a0, int a1, int a2) { }
	public void m_85034_(int a0, int a1, int a2, int a3, com.mojang.blaze3d.platform.NativeImage a4) { }
	public static com.mojang.blaze3d.platform.NativeImage m_85058_(java.io.InputStream a0) { return null; }
	public int[] m_85118_() { return null; }
	public int m_84982_() { return 0; }
	public <R> R m_85003_(int a0, int a1, int a2, int a3, int a4, int a5, int a6, boolean a7, boolean a8) { return null; }
	public int m_85084_() { return 0; }
}
