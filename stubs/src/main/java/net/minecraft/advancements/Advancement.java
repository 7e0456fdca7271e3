// Stand-in for the game class net.minecraft.advancements.Advancement: an id and its criteria.
package net.minecraft.advancements;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
	private final ResourceLocation id;
	/**
	 * Criteria here are bare names, while the game maps each name to a Criterion.
	 */
	private final List<String> criteria;

	public Advancement(ResourceLocation id, List<String> criteria) { this.id = id; this.criteria = criteria; }

	public ResourceLocation m_138327_() { return id; }
	public ResourceLocation getId() { return id; }
	public List<String> criteria() { return criteria; }

	@Override public String toString() { return String.valueOf(id); }
}
