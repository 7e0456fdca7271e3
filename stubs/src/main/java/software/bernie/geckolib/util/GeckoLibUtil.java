// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.util.GeckoLibUtil.
package software.bernie.geckolib.util;

public class GeckoLibUtil {
	public GeckoLibUtil() {}
	public static java.lang.Object createInstanceCache(software.bernie.geckolib.renderer.GeoObjectRenderer.SmileyJumpscarePreview a0) { return null; }
}
