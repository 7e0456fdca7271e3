// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.goal.GoalSelector.
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
	public GoalSelector() {}
	public <R> R m_148105_() { return null; }
}
