// Stand-in for the game class net.minecraft.client.sounds.MusicManager: the game's own background music, which never plays here, so stopping it does nothing.
package net.minecraft.client.sounds;

public class MusicManager {
	public void m_120186_() {
	}
}
