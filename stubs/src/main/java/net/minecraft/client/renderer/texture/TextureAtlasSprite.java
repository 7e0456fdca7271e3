// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.texture.TextureAtlasSprite.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
	public TextureAtlasSprite() {}
	public int m_174743_() { return 0; }
	public int m_174744_() { return 0; }
	public net.minecraft.client.renderer.texture.SpriteContents m_245424_() { return null; }
}
