// Stand-in for the game class net.minecraft.world.entity.ai.control.MoveControl: moves a mob toward a wanted position.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
	protected final Mob f_24974_;
	protected double f_24975_, f_24976_, f_24977_;
	protected double f_24978_;
	/**
	 * Nothing in this class sets the wanted flag to true, so this tick never moves the mob; the
	 * game's MoveControl moves toward a wanted position set beforehand.
	 */
	private boolean hasWanted;

	public MoveControl(Mob mob) { this.f_24974_ = mob; }

	/** Whether the mob may move up and down. */
	protected boolean flies() { return false; }

	/** tick */
	public void m_8126_() {
		if (!hasWanted)
			return;
		hasWanted = false;
		double dx = f_24975_ - f_24974_.m_20185_(), dy = flies() ? f_24976_ - f_24974_.m_20186_() : 0, dz = f_24977_ - f_24974_.m_20189_();
		double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (dist < 1.0E-4)
			return;
		AttributeInstance speed = f_24974_.m_21051_(Attributes.f_22279_);
		double step = Math.min(dist, (speed != null ? speed.m_22135_() : 0.25) * f_24978_);
		f_24974_.m_20334_(dx / dist * step, flies() ? dy / dist * step : f_24974_.m_20184_().y, dz / dist * step);
	}
}
