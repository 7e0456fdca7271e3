// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.food.FoodData.
package net.minecraft.world.food;

public class FoodData {
	public FoodData() {}
	public <R> R m_38702_() { return null; }
}
