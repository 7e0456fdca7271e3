// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.sounds.MusicManager.
package net.minecraft.client.sounds;

public class MusicManager {
	public MusicManager() {}
	public <R> R m_120186_() { return null; }
}
