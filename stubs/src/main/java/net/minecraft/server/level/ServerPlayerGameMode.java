// Stand-in for the game class net.minecraft.server.level.ServerPlayerGameMode: the game mode a player on the server is in.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
	private GameType mode = GameType.SURVIVAL;

	public GameType m_9290_() { return mode; }

	boolean change(GameType mode) {
		if (mode == this.mode)
			return false;
		this.mode = mode;
		return true;
	}
}
