// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.sounds.SoundManager.
package net.minecraft.client.sounds;

public class SoundManager {
	public SoundManager() {}
	public <R> R m_120367_(net.minecraft.client.resources.sounds.AbstractTickableSoundInstance a0) { return null; }
	public <R> R m_120367_(net.minecraft.client.resources.sounds.SimpleSoundInstance a0) { return null; }
	public <R> R m_120367_(net.minecraft.client.resources.sounds.SoundInstance a0) { return null; }
	public <R> R m_120386_(net.minecraft.resources.ResourceLocation a0, net.minecraft.sounds.SoundSource a1) { return null; }
	public <R> R m_120399_(net.minecraft.client.resources.sounds.AbstractTickableSoundInstance a0) { return null; }
	public <R> R m_120399_(net.minecraft.client.resources.sounds.SoundInstance a0) { return null; }
	public <R> R m_120403_(net.minecraft.client.resources.sounds.AbstractTickableSoundInstance a0) { return null; }
	public <R> R m_120403_(net.minecraft.client.resources.sounds.SoundInstance a0) { return null; }
}
