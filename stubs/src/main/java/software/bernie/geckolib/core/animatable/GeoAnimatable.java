// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.core.animatable.GeoAnimatable.
package software.bernie.geckolib.core.animatable;

public interface GeoAnimatable {
	default java.lang.Object getAnimatableInstanceCache() { return null; }
	default java.lang.Object getTick(java.lang.Object a0) { return null; }
	default java.lang.Object registerControllers(software.bernie.geckolib.core.animation.AnimatableManager.ControllerRegistrar a0) { return null; }
	default java.lang.Object shouldPlayAnimsWhileGamePaused() { return null; }
}
