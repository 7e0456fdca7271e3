// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.texture.MipmapGenerator.
package net.minecraft.client.renderer.texture;

public class MipmapGenerator {
	public MipmapGenerator() {}
	public static com.mojang.blaze3d.platform.NativeImage[] m_246246_(com.mojang.blaze3d.platform.NativeImage[] a0, int a1) { return null; }
}
