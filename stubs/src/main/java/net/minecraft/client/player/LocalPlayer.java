// Stand-in for the game class net.minecraft.client.player.LocalPlayer: the client's own player, kept in step with the server player
// each tick by the host (position, turn, health); asking to respawn goes to the host.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(ClientLevel level, GameProfile profile) {
		super(level, profile);
	}

	/** respawn: asks the server to bring the dead player back. */
	public void m_7583_() {
		stubhost.Client.respawn();
	}
}
