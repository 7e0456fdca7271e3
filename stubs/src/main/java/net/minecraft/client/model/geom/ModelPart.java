// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.model.geom.ModelPart.
package net.minecraft.client.model.geom;

public class ModelPart {
	public ModelPart() {}
	public java.lang.Object f_104207_;
}
