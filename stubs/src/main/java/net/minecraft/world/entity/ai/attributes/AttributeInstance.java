// Stand-in for the game class net.minecraft.world.entity.ai.attributes.AttributeInstance: a base value and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
	private final Attribute attribute;
	private double baseValue;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

	public AttributeInstance(Attribute attribute, double baseValue) {
		this.attribute = attribute;
		this.baseValue = baseValue;
	}

	/** getAttribute */
	public Attribute m_22099_() { return attribute; }

	public double m_22115_() { return baseValue; }
	public double getBaseValue() { return baseValue; }
	public void m_22100_(double value) { this.baseValue = value; }
	public void setBaseValue(double value) { m_22100_(value); }

	/** getModifier */
	public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

	/** addTransientModifier */
	public void m_22118_(AttributeModifier modifier) { add(modifier); }

	/** addPermanentModifier */
	public void m_22125_(AttributeModifier modifier) { add(modifier); }

	/**
	 * Transient and permanent modifiers go into one map alike, with nothing marking which ones the
	 * game would save with the entity.
	 */
	private void add(AttributeModifier modifier) {
		if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null)
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
	}

	/** removeModifier(UUID) */
	public void m_22120_(UUID id) { modifiers.remove(id); }

	/** getValue: base, plus the additions, times the base multipliers, times each total multiplier, kept in range */
	public double m_22135_() {
		double value = baseValue;
		for (AttributeModifier m : modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.ADDITION)
				value += m.m_22218_();
		double result = value;
		for (AttributeModifier m : modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE)
				result += value * m.m_22218_();
		for (AttributeModifier m : modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL)
				result *= 1.0D + m.m_22218_();
		return attribute.m_6740_(result);
	}

	public double getValue() { return m_22135_(); }
}
