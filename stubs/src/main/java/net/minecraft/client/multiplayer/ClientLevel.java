// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.multiplayer.ClientLevel.
package net.minecraft.client.multiplayer;

public class ClientLevel extends net.minecraft.world.level.Level {
	public ClientLevel() {}
	public <R> R m_104810_() { return null; }
	public <R> R m_7462_() { return null; }
}
