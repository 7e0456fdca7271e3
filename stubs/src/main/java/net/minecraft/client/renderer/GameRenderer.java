// Stand-in for the game class net.minecraft.client.renderer.GameRenderer: holds the post-processing effect asked for (no drawing).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
	private ResourceLocation effect;

	public GameRenderer() {
	}

	/** loadEffect */
	public void m_109128_(ResourceLocation effect) {
		this.effect = effect;
	}

	/** shutdownEffect */
	public void m_109086_() {
		this.effect = null;
	}

	@Override
	public String toString() {
		return "GameRenderer[effect=" + effect + "]";
	}
}
