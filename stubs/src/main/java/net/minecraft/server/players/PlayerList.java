// Stand-in (generated from the mod's calls) for the game class net.minecraft.server.players.PlayerList.
package net.minecraft.server.players;

public class PlayerList {
	public PlayerList() {}
	public <R> R m_11314_() { return null; }
}
