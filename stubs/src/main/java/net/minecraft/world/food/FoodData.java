// Stand-in for the game class net.minecraft.world.food.FoodData: a player's food level and saturation.
package net.minecraft.world.food;

public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;
	private float exhaustionLevel;

	public FoodData() {}

	/** getFoodLevel. */
	public int m_38702_() {
		return this.foodLevel;
	}

	/** Eats: adds nutrition (up to 20) and saturation (up to the food level). */
	public void eat(int nutrition, float saturationModifier) {
		this.foodLevel = Math.min(this.foodLevel + nutrition, 20);
		this.saturationLevel = Math.min(this.saturationLevel + nutrition * saturationModifier * 2.0F, this.foodLevel);
	}

	/** addExhaustion: every 4 points of exhaustion take one point of saturation, or of food when none is left. */
	public void m_38703_(float exhaustion) {
		this.exhaustionLevel = Math.min(this.exhaustionLevel + exhaustion, 40.0F);
		while (this.exhaustionLevel > 4.0F) {
			this.exhaustionLevel -= 4.0F;
			if (this.saturationLevel > 0.0F)
				this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
			else
				this.foodLevel = Math.max(this.foodLevel - 1, 0);
		}
	}
}
