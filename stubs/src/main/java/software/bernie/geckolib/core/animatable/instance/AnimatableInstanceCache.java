// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache.
package software.bernie.geckolib.core.animatable.instance;

public class AnimatableInstanceCache {
	public AnimatableInstanceCache() {}
}
