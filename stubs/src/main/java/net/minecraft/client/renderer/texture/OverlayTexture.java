// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.texture.OverlayTexture.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	public OverlayTexture() {}
	public static int f_118083_;
}
