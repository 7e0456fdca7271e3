// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.LevelRenderer.
package net.minecraft.client.renderer;

public class LevelRenderer {
	public LevelRenderer() {}
	public <R> R m_109770_(int a0, int a1, int a2) { return null; }
}
