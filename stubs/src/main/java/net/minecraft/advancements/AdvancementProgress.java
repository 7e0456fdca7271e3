// Stand-in for the game class net.minecraft.advancements.AdvancementProgress: which criteria of one advancement are met.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
	private final Advancement advancement;
	private final Set<String> done = new LinkedHashSet<>();

	public AdvancementProgress(Advancement advancement) { this.advancement = advancement; }

	/**
	 * This needs every criterion and is true when there are none; the game needs one criterion per
	 * requirement group and gives false when there are none.
	 */
	public boolean m_8193_() { return done.containsAll(advancement.criteria()); }
	public boolean isDone() { return m_8193_(); }
	public Iterable<String> m_8219_() {
		List<String> out = new ArrayList<>(advancement.criteria());
		out.removeAll(done);
		return out;
	}
	public Iterable<String> m_8220_() { return new ArrayList<>(done); }

	/** grantProgress */
	public boolean m_8196_(String criterion) { return advancement.criteria().contains(criterion) && done.add(criterion); }
	/** revokeProgress */
	public boolean m_8209_(String criterion) { return done.remove(criterion); }
}
