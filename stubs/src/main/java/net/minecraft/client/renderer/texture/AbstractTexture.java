// Stand-in for the game class net.minecraft.client.renderer.texture.AbstractTexture: a texture the game holds; binding it does nothing here (no GPU).
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
	protected AbstractTexture() {
	}

	/** bind */
	public void m_117966_() {
	}
}
