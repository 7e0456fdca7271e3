// Stand-in for the game class net.minecraft.client.multiplayer.PlayerInfo: a player of the tab list with the skin it shows and its game mode.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameType;

public class PlayerInfo {
	private final GameProfile profile;
	private final GameType gameMode;

	public PlayerInfo(GameProfile profile, GameType gameMode) {
		this.profile = profile;
		this.gameMode = gameMode;
	}

	/** getGameMode */
	public GameType m_105325_() {
		return gameMode;
	}

	/** getSkinLocation: the default skin (no skins are fetched). */
	public ResourceLocation m_105337_() {
		return DefaultPlayerSkin.m_118627_(profile.getId());
	}
}
