// Stand-in for the game interface net.minecraft.client.resources.sounds.SoundInstance: what a playing sound tells the sound manager.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
	ResourceLocation m_7904_();

	WeighedSoundEvents m_6775_(SoundManager manager);

	Sound m_5891_();

	SoundSource m_8070_();

	boolean m_7775_();

	boolean m_7796_();

	int m_7766_();

	float m_7769_();

	float m_7783_();

	double m_7772_();

	double m_7780_();

	double m_7778_();

	SoundInstance.Attenuation m_7438_();

	default boolean m_7784_() {
		return false;
	}

	default boolean m_7767_() {
		return true;
	}

	static RandomSource m_235150_() {
		return RandomSource.m_216327_();
	}

	enum Attenuation {
		NONE, LINEAR
	}
}
