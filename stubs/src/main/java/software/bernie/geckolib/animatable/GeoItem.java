// Stand-in for the library interface software.bernie.geckolib.animatable.GeoItem: an animated item.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
	@Override
	default double getTick(Object itemStack) { return 0; }
}
