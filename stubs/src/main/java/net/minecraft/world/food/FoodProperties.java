// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.food.FoodProperties.
package net.minecraft.world.food;

public class FoodProperties {
	public FoodProperties() {}
	public static class Builder<T> {
		public Builder() {}
		public <R> R m_38760_(int a0) { return null; }
	}
}
