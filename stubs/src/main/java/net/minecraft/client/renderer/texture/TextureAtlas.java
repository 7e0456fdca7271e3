// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.texture.TextureAtlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlas {
	public TextureAtlas() {}
	public void m_117966_() { }
	public net.minecraft.client.renderer.texture.TextureAtlasSprite m_118316_(net.minecraft.resources.ResourceLocation a0) { return null; }
}
