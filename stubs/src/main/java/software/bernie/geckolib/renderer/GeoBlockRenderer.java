// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.renderer.GeoBlockRenderer.
package software.bernie.geckolib.renderer;

public class GeoBlockRenderer<T> {
	public GeoBlockRenderer() {}
}
