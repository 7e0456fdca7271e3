// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.resources.sounds.SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

public class SimpleSoundInstance {
	public SimpleSoundInstance() {}
	public static net.minecraft.client.resources.sounds.SimpleSoundInstance m_119752_(net.minecraft.sounds.SoundEvent a0, float a1) { return null; }
	public static net.minecraft.client.resources.sounds.SimpleSoundInstance m_119755_(net.minecraft.sounds.SoundEvent a0, float a1, float a2) { return null; }
	public static java.lang.Object m_119745_(net.minecraft.sounds.SoundEvent a0) { return null; }
}
