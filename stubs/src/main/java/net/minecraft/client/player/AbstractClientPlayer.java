// Stand-in for the game class net.minecraft.client.player.AbstractClientPlayer: a player as the client sees it, with its skin and game mode.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
	public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
		super(level, BlockPos.f_121853_, 0.0F, profile);
	}

	/** isSpectator: as the game mode of the player's tab-list entry says. */
	@Override
	public boolean m_5833_() {
		net.minecraft.client.multiplayer.ClientPacketListener connection = net.minecraft.client.Minecraft.m_91087_().m_91403_();
		net.minecraft.client.multiplayer.PlayerInfo info = connection == null ? null : connection.m_104949_(m_20148_());
		return info != null && info.m_105325_() == net.minecraft.world.level.GameType.SPECTATOR;
	}

	/** getSkinTextureLocation: the default skin for this player's id (the stand-in fetches no skins). */
	public net.minecraft.resources.ResourceLocation m_108560_() { return net.minecraft.client.resources.DefaultPlayerSkin.m_118627_(m_20148_()); }
}
