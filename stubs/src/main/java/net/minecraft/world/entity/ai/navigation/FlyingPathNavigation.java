// Stand-in for the game class net.minecraft.world.entity.ai.navigation.FlyingPathNavigation: navigation that also moves up and down.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
	private boolean canOpenDoors;
	private boolean canFloat;
	private boolean canPassDoors;

	public FlyingPathNavigation(Mob mob, Level level) {
		super(mob, level);
	}

	@Override
	protected boolean canFly() { return true; }

	/** setCanOpenDoors, setCanFloat, setCanPassDoors */
	public void m_26440_(boolean value) { this.canOpenDoors = value; }
	public void m_7008_(boolean value) { this.canFloat = value; }
	public void m_26443_(boolean value) { this.canPassDoors = value; }
}
