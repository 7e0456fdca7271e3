// Stand-in for the game class net.minecraft.world.entity.ai.goal.BreakDoorGoal: breaks doors in the way (the flat world has no doors).
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;

public class BreakDoorGoal extends Goal {
	private final Mob mob;
	private final Predicate<Difficulty> validDifficulties;

	public BreakDoorGoal(Mob mob, Predicate<Difficulty> validDifficulties) {
		this.mob = mob;
		this.validDifficulties = validDifficulties;
	}

	@Override
	public boolean m_8036_() { return false; }
}
