// Stand-in for the game class net.minecraft.client.player.LocalPlayer: the client's own player, kept in step with the server player
// each tick by the host (position, turn, health); asking to respawn goes to the host; closing a menu closes it on both sides.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(ClientLevel level, GameProfile profile) {
		super(level, profile);
	}

	/** closeContainer: the open menu goes back to the player's own, on both sides, and its screen closes. */
	@Override
	public void m_6915_() {
		super.m_6915_();
		if (stubhost.Server.player != null)
			stubhost.Server.player.m_6915_();
		net.minecraft.client.Minecraft.m_91087_().m_91152_(null);
	}

	/** respawn: asks the server to bring the dead player back. */
	public void m_7583_() {
		stubhost.Client.respawn();
	}
}
