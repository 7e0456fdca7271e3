// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.core.animation.AnimatableManager.
package software.bernie.geckolib.core.animation;

public class AnimatableManager {
	public AnimatableManager() {}
	public static class ControllerRegistrar {
		public ControllerRegistrar() {}
	}
}
