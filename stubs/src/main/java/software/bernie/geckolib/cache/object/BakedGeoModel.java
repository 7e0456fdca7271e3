// Stand-in for the library class software.bernie.geckolib.cache.object.BakedGeoModel: a baked geometry; the stand-in loads no geometry files, so it holds no bones.
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {
	public BakedGeoModel() {
	}
}
