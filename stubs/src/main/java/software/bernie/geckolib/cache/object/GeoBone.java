// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.cache.object.GeoBone.
package software.bernie.geckolib.cache.object;

public class GeoBone {
	public GeoBone() {}
	public java.lang.String getName() { return null; }
}
