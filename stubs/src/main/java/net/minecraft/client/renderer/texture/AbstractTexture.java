// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.texture.AbstractTexture.
package net.minecraft.client.renderer.texture;

public class AbstractTexture {
	public AbstractTexture() {}
	public net.minecraft.client.renderer.texture.AbstractTexture m_118506_(java.lang.Object a0) { return null; }
}
