// Stand-in for the game class net.minecraft.client.model.geom.builders.MeshDefinition: the parts of a model (by name, with their cube counts), before baking.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

public class MeshDefinition {
	final Map<String, Integer> parts = new LinkedHashMap<>();

	public MeshDefinition() {
	}

	/** Adds (or replaces) a part under the root. */
	public MeshDefinition addPart(String name, int cubes) {
		parts.put(name, cubes);
		return this;
	}
}
