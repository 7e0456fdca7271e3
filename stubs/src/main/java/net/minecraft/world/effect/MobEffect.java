// Stand-in for the game class net.minecraft.world.effect.MobEffect: a kind of effect, with its category and colour.
package net.minecraft.world.effect;

public class MobEffect {
	private final MobEffectCategory category;
	private final int color;

	public MobEffect(MobEffectCategory category, int color) {
		this.category = category;
		this.color = color;
	}

	/** removeAttributeModifiers: called when the effect ends on an entity */
	public void m_6386_(net.minecraft.world.entity.LivingEntity entity, net.minecraft.world.entity.ai.attributes.AttributeMap attributes, int amplifier) {}

	/** isDurationEffectTick */
	public boolean m_6584_(int duration, int amplifier) { return false; }

	/** isInstantenous */
	public boolean m_8093_() { return false; }
}
