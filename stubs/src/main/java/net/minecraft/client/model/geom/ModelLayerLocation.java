// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.model.geom.ModelLayerLocation.
package net.minecraft.client.model.geom;

public class ModelLayerLocation {
	public ModelLayerLocation() {}
}
