// Stand-in for the game class net.minecraft.client.model.geom.builders.CubeDeformation: how far a cube is grown on each side.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
	/** NONE */
	public static final CubeDeformation f_171458_ = new CubeDeformation(0.0F);
	final float grow;

	public CubeDeformation(float grow) {
		this.grow = grow;
	}
}
