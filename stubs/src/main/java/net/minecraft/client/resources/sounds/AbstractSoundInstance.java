// Stand-in for the game class net.minecraft.client.resources.sounds.AbstractSoundInstance: a sound's id, source, volume, pitch, place and looping.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Unlike the game, this stub keeps no random source and never resolves its sound, so volume and
 * pitch come back exactly as set, not scaled by the chosen sound file's own values.
 */
public abstract class AbstractSoundInstance implements SoundInstance {
	protected final ResourceLocation location;
	protected final SoundSource source;
	protected float f_119573_ = 1.0F;
	protected float f_119574_ = 1.0F;
	protected double f_119575_;
	protected double f_119576_;
	protected double f_119577_;
	protected boolean f_119578_;
	protected int f_119579_;
	protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;
	protected boolean f_119582_;

	protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
		this(sound.m_11660_(), source, random);
	}

	protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random) {
		this.location = location;
		this.source = source;
	}

	public ResourceLocation m_7904_() {
		return location;
	}

	public WeighedSoundEvents m_6775_(SoundManager manager) {
		return new WeighedSoundEvents();
	}

	public Sound m_5891_() {
		return new Sound();
	}

	public SoundSource m_8070_() {
		return source;
	}

	public boolean m_7775_() {
		return f_119578_;
	}

	public boolean m_7796_() {
		return f_119582_;
	}

	public int m_7766_() {
		return f_119579_;
	}

	public float m_7769_() {
		return f_119573_;
	}

	public float m_7783_() {
		return f_119574_;
	}

	public double m_7772_() {
		return f_119575_;
	}

	public double m_7780_() {
		return f_119576_;
	}

	public double m_7778_() {
		return f_119577_;
	}

	public SoundInstance.Attenuation m_7438_() {
		return f_119580_;
	}
}
