// Stand-in for the game class net.minecraft.client.Camera: where the player's view is, in the world.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
	private Vec3 position = Vec3.f_82478_;

	public Camera() {
	}

	/** Moves the view, as the game does each frame from the entity it follows. */
	public void setPosition(Vec3 position) {
		this.position = position;
	}

	/** getPosition */
	public Vec3 m_90583_() {
		return position;
	}
}
