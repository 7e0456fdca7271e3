/*
 * Builds a looping music-category sound with no attenuation, at volume 4.05 and pitch 1.0. Its
 * position is zeroed at construction and again on every tick. The class has no stop condition of
 * its own.
 */
package net.mcreator.smiley.client.sound;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Global, non-positional, looping audio for Smiley's background chase state.
 */
public class SmilingEndFinalFormChaseSound extends AbstractTickableSoundInstance {
	public SmilingEndFinalFormChaseSound() {
		super(SmileyExpansionContent.sound(SmileyExpansionContent.SMILING_END_THE_END_ID), SoundSource.MUSIC, RandomSource.m_216327_());
		this.f_119578_ = true;
		this.f_119579_ = 0;
		this.f_119582_ = true;
		this.f_119573_ = 4.05F;
		this.f_119574_ = 1.0F;
		this.f_119580_ = SoundInstance.Attenuation.NONE;
		this.f_119575_ = 0.0;
		this.f_119576_ = 0.0;
		this.f_119577_ = 0.0;
	}
	
	@Override
	public void m_7788_() {
		// Re-zeroing on each tick keeps the coordinates at the origin even if they were changed
		// after construction.
		this.f_119575_ = 0.0;
		this.f_119576_ = 0.0;
		this.f_119577_ = 0.0;
	}
}
