// Stand-in for the game class net.minecraft.client.multiplayer.ClientPacketListener: the client's connection to the world; knows the tab
// list, which in single player is the local player in the game mode the server holds for it.
package net.minecraft.client.multiplayer;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.GameType;

public class ClientPacketListener {
	/** getPlayerInfo */
	public PlayerInfo m_104949_(UUID id) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(id))
			return new PlayerInfo(mc.f_91074_.m_36316_(), stubhost.Server.player == null ? GameType.SURVIVAL : stubhost.Server.player.f_8941_.m_9290_());
		return null;
	}
}
