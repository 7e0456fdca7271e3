// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.renderer.texture.SpriteContents.
package net.minecraft.client.renderer.texture;

public class SpriteContents {
	public SpriteContents() {}
	public java.lang.Object f_243731_;
	public <R> R getOriginalImage() { return null; }
	public <R> R m_245330_() { return null; }
	public <R> R m_246492_() { return null; }
}
