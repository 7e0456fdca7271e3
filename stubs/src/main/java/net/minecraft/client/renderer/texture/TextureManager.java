// Stand-in for the game class net.minecraft.client.renderer.texture.TextureManager: the textures loaded so far by id (none are loaded from files here).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
	private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

	/** getTexture */
	public AbstractTexture m_118506_(ResourceLocation location) {
		return textures.get(location);
	}
}
