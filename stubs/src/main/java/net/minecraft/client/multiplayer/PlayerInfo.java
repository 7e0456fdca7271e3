// Stand-in for the game class net.minecraft.client.multiplayer.PlayerInfo: a player of the tab list with the skin it shows.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
	private final GameProfile profile;

	public PlayerInfo(GameProfile profile) {
		this.profile = profile;
	}

	/** getSkinLocation: the default skin (no skins are fetched). */
	public ResourceLocation m_105337_() {
		return DefaultPlayerSkin.m_118627_(profile.getId());
	}
}
