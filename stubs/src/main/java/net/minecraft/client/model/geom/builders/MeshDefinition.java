// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.model.geom.builders.MeshDefinition.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
	public MeshDefinition() {}
}
