// Stand-in for the library class software.bernie.geckolib.core.animation.RawAnimation: a list of named animation stages and how each loops.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each stage as its name plus a loop label; equal stage lists make equal animations.
 */
public final class RawAnimation {
	private final List<String> stages = new ArrayList<>();

	private RawAnimation() {}

	public static RawAnimation begin() { return new RawAnimation(); }

	public RawAnimation thenPlay(String animationName) { return then(animationName, "play once"); }
	public RawAnimation thenLoop(String animationName) { return then(animationName, "loop"); }
	public RawAnimation thenPlayAndHold(String animationName) { return then(animationName, "hold on last frame"); }

	private RawAnimation then(String animationName, String loop) {
		stages.add(animationName + " (" + loop + ")");
		return this;
	}

	@Override
	public boolean equals(Object o) { return o instanceof RawAnimation r && r.stages.equals(stages); }
	@Override
	public int hashCode() { return stages.hashCode(); }
	@Override
	public String toString() { return "RawAnimation" + stages; }
}
