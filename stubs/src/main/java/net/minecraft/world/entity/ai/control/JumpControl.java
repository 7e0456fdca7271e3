// Stand-in for the game class net.minecraft.world.entity.ai.control.JumpControl: makes a mob jump on the next tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
	private final Mob mob;
	protected boolean f_24897_;

	public JumpControl(Mob mob) { this.mob = mob; }

	/** jump */
	public void m_24901_() { this.f_24897_ = true; }

	/** tick */
	public void m_8124_() {
		if (f_24897_ && mob.m_20096_()) {
			mob.m_20334_(mob.m_20184_().x, 0.42D, mob.m_20184_().z);
			mob.m_6853_(false);
		}
		f_24897_ = false;
	}
}
