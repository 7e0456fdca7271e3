// Stand-in for the game class net.minecraft.client.multiplayer.ClientPacketListener: the client's connection to the world; knows the tab
// list, which in single player is the local player.
package net.minecraft.client.multiplayer;

import java.util.UUID;
import net.minecraft.client.Minecraft;

public class ClientPacketListener {
	/** getPlayerInfo */
	public PlayerInfo m_104949_(UUID id) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(id))
			return new PlayerInfo(mc.f_91074_.m_36316_());
		return null;
	}
}
