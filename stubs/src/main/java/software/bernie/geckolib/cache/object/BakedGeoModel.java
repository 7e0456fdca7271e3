// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.cache.object.BakedGeoModel.
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {
	public BakedGeoModel() {}
}
