// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.resources.sounds.SoundInstance.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
	static net.minecraft.util.RandomSource m_235150_() { return null; }
	default net.minecraft.sounds.SoundSource m_8070_() { return null; }
	default java.lang.Object m_5891_() { return null; }
	default java.lang.Object m_6775_(net.minecraft.client.sounds.SoundManager a0) { return null; }
	default java.lang.Object m_7438_() { return null; }
	default java.lang.Object m_7766_() { return null; }
	default java.lang.Object m_7767_() { return null; }
	default java.lang.Object m_7769_() { return null; }
	default java.lang.Object m_7772_() { return null; }
	default java.lang.Object m_7775_() { return null; }
	default java.lang.Object m_7778_() { return null; }
	default java.lang.Object m_7780_() { return null; }
	default java.lang.Object m_7783_() { return null; }
	default java.lang.Object m_7784_() { return null; }
	default java.lang.Object m_7796_() { return null; }
	default net.minecraft.resources.ResourceLocation m_7904_() { return null; }
	public static enum Attenuation {
		NONE;
	}
}
