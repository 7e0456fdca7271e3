// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.attributes.AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
	public AttributeInstance() {}
	public double getBaseValue() { return 0; }
	public void m_22100_(double a0) { }
	public net.minecraft.world.entity.ai.attributes.AttributeModifier m_22111_(java.util.UUID a0) { return null; }
	public double m_22115_() { return 0; }
	public void m_22120_(java.util.UUID a0) { }
	public void m_22125_(net.minecraft.world.entity.ai.attributes.AttributeModifier a0) { }
	public void setBaseValue(double a0) { }
}
