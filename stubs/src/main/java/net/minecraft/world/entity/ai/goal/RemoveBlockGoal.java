// Stand-in for the game class net.minecraft.world.entity.ai.goal.RemoveBlockGoal: goes to a block of a kind and removes it (nothing in the mod adds one).
package net.minecraft.world.entity.ai.goal;

public class RemoveBlockGoal extends Goal {
	private RemoveBlockGoal() {}

	@Override
	public boolean m_8036_() { return false; }
}
