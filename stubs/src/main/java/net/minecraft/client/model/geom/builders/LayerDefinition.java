// Stand-in for the game class net.minecraft.client.model.geom.builders.LayerDefinition: a mesh with its texture size, baked into model parts on request.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
	private final MeshDefinition mesh;
	private final int textureWidth;
	private final int textureHeight;

	private LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
		this.mesh = mesh;
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
	}

	/** create */
	public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
		return new LayerDefinition(mesh, textureWidth, textureHeight);
	}

	/** Bakes the root part, with one child per part of the mesh. */
	public ModelPart bakeRoot() {
		Map<String, ModelPart> children = new LinkedHashMap<>();
		mesh.parts.forEach((name, cubes) -> children.put(name, new ModelPart(cubes, new LinkedHashMap<>())));
		return new ModelPart(0, children);
	}

	@Override
	public String toString() {
		return "LayerDefinition[" + mesh.parts.keySet() + ", " + textureWidth + "x" + textureHeight + "]";
	}
}
