// Stand-in for the game class net.minecraft.world.entity.ai.control.LookControl: turns a mob's head and body toward a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	protected final Mob f_24937_;
	private boolean lookAtCooldown;
	private double wantedX, wantedY, wantedZ;

	public LookControl(Mob mob) { this.f_24937_ = mob; }

	/** setLookAt(entity, yMax, xMax) */
	public void m_24960_(Entity entity, float yMaxRot, float xMaxRot) {
		m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMaxRot, xMaxRot);
	}

	/** setLookAt(x, y, z, yMax, xMax) */
	public void m_24950_(double x, double y, double z, float yMaxRot, float xMaxRot) {
		this.wantedX = x;
		this.wantedY = y;
		this.wantedZ = z;
		this.lookAtCooldown = true;
	}

	/** tick: faces the wanted point at once */
	public void m_8128_() {
		if (!lookAtCooldown)
			return;
		lookAtCooldown = false;
		double dx = wantedX - f_24937_.m_20185_(), dy = wantedY - f_24937_.m_20188_(), dz = wantedZ - f_24937_.m_20189_();
		float yRot = (float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
		float xRot = (float) (-(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * (180F / Math.PI)));
		f_24937_.m_5616_(yRot);
		f_24937_.m_146926_(xRot);
	}
}
