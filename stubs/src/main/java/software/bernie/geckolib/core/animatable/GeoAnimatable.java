// Stand-in for the library interface software.bernie.geckolib.core.animatable.GeoAnimatable: something with GeckoLib animation controllers.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
	void registerControllers(AnimatableManager.ControllerRegistrar controllers);

	AnimatableInstanceCache getAnimatableInstanceCache();

	/** The animation clock, in ticks. */
	double getTick(Object relatedObject);

	default boolean shouldPlayAnimsWhileGamePaused() { return false; }
}
