// Stand-in for the game class net.minecraft.client.renderer.texture.TextureAtlasSprite: a sprite's place in its atlas and its pixel contents.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
	private final SpriteContents contents;
	private final int x;
	private final int y;

	public TextureAtlasSprite(SpriteContents contents, int x, int y) {
		this.contents = contents;
		this.x = x;
		this.y = y;
	}

	/** getX */
	public int m_174743_() {
		return x;
	}

	/** getY */
	public int m_174744_() {
		return y;
	}

	/** contents */
	public SpriteContents m_245424_() {
		return contents;
	}
}
