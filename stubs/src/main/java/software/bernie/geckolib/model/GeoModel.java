// Stand-in for the library class software.bernie.geckolib.model.GeoModel: names the geometry, texture and animation files of an animatable (the stand-in loads none).
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

public abstract class GeoModel<T> {
	public GeoModel() {
	}

	public abstract ResourceLocation getModelResource(T animatable);

	public abstract ResourceLocation getTextureResource(T animatable);

	public abstract ResourceLocation getAnimationResource(T animatable);

	/** Sets the molang query values before an animation frame; the stand-in has none to set. */
	public void applyMolangQueries(T animatable, double animTime) {
	}
}
