// Stand-in for the game class net.minecraft.world.effect.MobEffectInstance: an effect on an entity, counting down.
package net.minecraft.world.effect;

public class MobEffectInstance {
	private final MobEffect effect;
	private int duration;
	private final int amplifier;
	private final boolean ambient;
	private final boolean visible;
	private final boolean showIcon;

	public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }

	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.visible = visible;
		this.showIcon = showIcon;
	}

	/** getEffect */
	public MobEffect m_19544_() { return effect; }
	/** getDuration */
	public int m_19557_() { return duration; }
	/** getAmplifier */
	public int m_19564_() { return amplifier; }

	/** Counts one tick down; false once the effect has run out. */
	public boolean tickDown() { return --duration > 0; }

	@Override
	public String toString() { return effect + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
