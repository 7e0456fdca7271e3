// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.model.geom.builders.CubeDeformation.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
	public CubeDeformation() {}
	public static net.minecraft.client.model.geom.builders.CubeDeformation f_171458_;
}
