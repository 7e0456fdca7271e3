// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.core.animation.AnimationController.
package software.bernie.geckolib.core.animation;

public class AnimationController<T> {
	public AnimationController() {}
	public void forceAnimationReset() { }
	public software.bernie.geckolib.core.animation.AnimationController.State getAnimationState() { return null; }
	public <R> R setAnimation(software.bernie.geckolib.core.animation.RawAnimation a0) { return null; }
	public static enum State {
		STOPPED;
	}
}
