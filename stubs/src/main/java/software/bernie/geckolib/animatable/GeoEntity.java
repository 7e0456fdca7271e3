// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.animatable.GeoEntity.
package software.bernie.geckolib.animatable;

public interface GeoEntity {
	default java.lang.Object getAnimatableInstanceCache() { return null; }
	default java.lang.Object registerControllers(software.bernie.geckolib.core.animation.AnimatableManager.ControllerRegistrar a0) { return null; }
}
