// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.attributes.AttributeSupplier.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
	public AttributeSupplier() {}
	public static class Builder<T> {
		public Builder() {}
	}
}
