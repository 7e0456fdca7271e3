// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.Registry.
package net.minecraft.core;

public class Registry<T> {
	public Registry() {}
	public <R> R m_263177_(net.minecraft.sounds.SoundEvent a0) { return null; }
}
