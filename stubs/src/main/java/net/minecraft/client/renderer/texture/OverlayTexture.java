// Stand-in for the game class net.minecraft.client.renderer.texture.OverlayTexture: the packed overlay coordinates (no hurt or flash tint).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	/** NO_OVERLAY: u 0, v 10, packed as u | v << 16 */
	public static final int f_118083_ = 10 << 16;

	private OverlayTexture() {
	}
}
