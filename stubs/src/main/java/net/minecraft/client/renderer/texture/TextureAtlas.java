// Stand-in for the game class net.minecraft.client.renderer.texture.TextureAtlas: an atlas of sprites by name; the stand-in stitches no textures, so it holds none until some are put in.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas extends AbstractTexture {
	private final ResourceLocation location;
	private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();

	public TextureAtlas(ResourceLocation location) {
		this.location = location;
	}

	/** getSprite: the sprite of that name, or null when the atlas has none */
	public TextureAtlasSprite m_118316_(ResourceLocation name) {
		return sprites.get(name);
	}

	@Override
	public String toString() {
		return "TextureAtlas[" + location + ", " + sprites.size() + " sprites]";
	}
}
