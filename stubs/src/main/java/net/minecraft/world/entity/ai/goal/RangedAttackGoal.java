// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.goal.RangedAttackGoal.
package net.minecraft.world.entity.ai.goal;

public class RangedAttackGoal {
	public RangedAttackGoal() {}
}
