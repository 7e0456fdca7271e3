// Stand-in for the game class net.minecraft.world.entity.ai.goal.GoalSelector: runs a mob's goals by priority each tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

	public GoalSelector() {}

	/** addGoal */
	public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

	/** removeGoal */
	public void m_25363_(Goal goal) {
		availableGoals.stream().filter(w -> w.m_26015_() == goal).filter(WrappedGoal::m_7620_).forEach(WrappedGoal::m_8041_);
		availableGoals.removeIf(w -> w.m_26015_() == goal);
	}

	/** getAvailableGoals */
	public Set<WrappedGoal> m_148105_() { return availableGoals; }

	/**
	 * One tick: running goals that can no longer continue stop; then, in priority order, a goal that can be used
	 * starts unless a running goal of the same or better priority holds one of its flags (a worse, interruptable
	 * holder is stopped); then every running goal ticks.
	 */
	public void tick() {
		List<WrappedGoal> sorted = new ArrayList<>(availableGoals);
		sorted.sort((a, b) -> Integer.compare(a.m_26012_(), b.m_26012_()));
		for (WrappedGoal w : sorted)
			if (w.m_7620_() && !w.m_8045_())
				w.m_8041_();
		Map<Goal.Flag, WrappedGoal> locks = new EnumMap<>(Goal.Flag.class);
		for (WrappedGoal w : sorted)
			if (w.m_7620_())
				for (Goal.Flag f : w.m_7684_())
					locks.putIfAbsent(f, w);
		for (WrappedGoal w : sorted) {
			if (w.m_7620_() || !availableGoals.contains(w))
				continue;
			boolean free = true;
			for (Goal.Flag f : w.m_7684_()) {
				WrappedGoal holder = locks.get(f);
				if (holder != null && (holder.m_26012_() <= w.m_26012_() || !holder.m_6767_()))
					free = false;
			}
			if (!free || !w.m_8036_())
				continue;
			for (Goal.Flag f : w.m_7684_()) {
				WrappedGoal holder = locks.get(f);
				if (holder != null)
					holder.m_8041_();
				locks.put(f, w);
			}
			w.m_8056_();
		}
		for (WrappedGoal w : new ArrayList<>(availableGoals))
			if (w.m_7620_())
				w.m_8037_();
	}
}
