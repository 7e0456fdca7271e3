// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.GameRenderer.
package net.minecraft.client.renderer;

public class GameRenderer {
	public GameRenderer() {}
	public <R> R m_109086_() { return null; }
	public <R> R m_109128_(net.minecraft.resources.ResourceLocation a0) { return null; }
}
