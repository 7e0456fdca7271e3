// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.multiplayer.PlayerInfo.
package net.minecraft.client.multiplayer;

public class PlayerInfo {
	public PlayerInfo() {}
	public net.minecraft.resources.ResourceLocation m_105337_() { return null; }
}
