// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.core.animation.RawAnimation.
package software.bernie.geckolib.core.animation;

public class RawAnimation {
	public RawAnimation() {}
	public static java.lang.Object begin() { return null; }
}
