// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.resources.sounds.AbstractTickableSoundInstance.
package net.minecraft.client.resources.sounds;

public class AbstractTickableSoundInstance {
	public AbstractTickableSoundInstance() {}
	public java.lang.Object m_7788_() { return null; }
}
