// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.attributes.AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
	public AttributeModifier() {}
	public net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation m_22217_() { return null; }
	public double m_22218_() { return 0; }
	public static enum Operation {
		ADDITION, MULTIPLY_TOTAL;
	}
}
