/*
 * Wraps another SoundInstance and forwards every getter to it, except m_7769_, which returns the
 * original's value multiplied by scale. ClientSoundConfigEvents puts it in place of a mod sound
 * whose effective scale is not within 0.01 of 1, while id, source, position and the rest come from
 * the wrapped sound unchanged.
 */
package net.mcreator.smiley.v21.client;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public final class ScaledSoundInstance implements SoundInstance {
    private final SoundInstance original;
    private final float scale;

    public ScaledSoundInstance(SoundInstance original, float scale) {
        this.original = original;
        this.scale = scale;
    }

    @Override
    public ResourceLocation m_7904_() {
        return original.m_7904_();
    }

    /**
     * Resolution is delegated, so the wrapped instance keeps its own chosen sound, and m_5891_
     * returns that same choice.
     */
    @Override
    public WeighedSoundEvents m_6775_(SoundManager manager) {
        return original.m_6775_(manager);
    }

    @Override
    public Sound m_5891_() {
        return original.m_5891_();
    }

    @Override
    public SoundSource m_8070_() {
        return original.m_8070_();
    }

    @Override
    public boolean m_7775_() {
        return original.m_7775_();
    }

    @Override
    public boolean m_7796_() {
        return original.m_7796_();
    }

    @Override
    public int m_7766_() {
        return original.m_7766_();
    }

    /**
     * Example: an original 0.8 with scale 0.5 gives 0.4. getEffectiveScale can return up to 4, so
     * results above the original's value are possible here.
     */
    @Override
    public float m_7769_() {
        return original.m_7769_() * scale;
    }

    @Override
    public float m_7783_() {
        return original.m_7783_();
    }

    @Override
    public double m_7772_() {
        return original.m_7772_();
    }

    @Override
    public double m_7780_() {
        return original.m_7780_();
    }

    @Override
    public double m_7778_() {
        return original.m_7778_();
    }

    @Override
    public Attenuation m_7438_() {
        return original.m_7438_();
    }

    @Override
    public boolean m_7784_() {
        return original.m_7784_();
    }

    @Override
    public boolean m_7767_() {
        return original.m_7767_();
    }
}
