// Stand-in for the library class software.bernie.geckolib.core.animation.AnimationController: a named controller whose handler picks the animation to play.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
	private final T animatable;
	private final String name;
	private final int transitionLength;
	/**
	 * This stub never calls the handler, while GeckoLib's controller calls it every frame to
	 * choose the animation.
	 */
	private final AnimationStateHandler<T> stateHandler;
	private RawAnimation currentAnimation;
	private State animationState = State.STOPPED;

	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
		this.animatable = animatable;
		this.name = name;
		this.transitionLength = transitionTickTime;
		this.stateHandler = stateHandler;
	}

	public AnimationController(T animatable, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
		this(animatable, "base_controller", transitionTickTime, stateHandler);
	}

	public String getName() { return name; }
	public State getAnimationState() { return animationState; }

	/** Plays the animation (kept if it is the one already playing). */
	public void setAnimation(RawAnimation animation) {
		if (animation == null) {
			currentAnimation = null;
			animationState = State.STOPPED;
			return;
		}
		if (!animation.equals(currentAnimation) || animationState == State.STOPPED) {
			currentAnimation = animation;
			// GeckoLib enters TRANSITIONING here, not RUNNING.
			animationState = State.RUNNING;
		}
	}

	public void forceAnimationReset() {
		currentAnimation = null;
		animationState = State.STOPPED;
	}

	public static enum State {
		RUNNING, TRANSITIONING, PAUSED, STOPPED;
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}
}
