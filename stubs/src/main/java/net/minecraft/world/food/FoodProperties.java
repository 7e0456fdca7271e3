// Stand-in for the game class net.minecraft.world.food.FoodProperties: what eating an item gives (nutrition, saturation, effects).
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
	private final int nutrition;
	private final float saturationModifier;
	private final boolean canAlwaysEat;
	private final List<Map.Entry<MobEffectInstance, Float>> effects;

	private FoodProperties(int nutrition, float saturationModifier, boolean canAlwaysEat, List<Map.Entry<MobEffectInstance, Float>> effects) {
		this.nutrition = nutrition;
		this.saturationModifier = saturationModifier;
		this.canAlwaysEat = canAlwaysEat;
		this.effects = List.copyOf(effects);
	}

	/** getNutrition. */
	public int m_38744_() {
		return this.nutrition;
	}

	/** getSaturationModifier. */
	public float m_38745_() {
		return this.saturationModifier;
	}

	/** Whether it can be eaten when not hungry. */
	public boolean canAlwaysEat() {
		return this.canAlwaysEat;
	}

	/** The effects eating gives, each with its chance. */
	public List<Map.Entry<MobEffectInstance, Float>> effects() {
		return this.effects;
	}

	public static class Builder {
		private int nutrition;
		private float saturationModifier;
		private boolean canAlwaysEat;
		private final List<Map.Entry<MobEffectInstance, Float>> effects = new ArrayList<>();

		public Builder() {}

		/** nutrition. */
		public FoodProperties.Builder m_38760_(int nutrition) {
			this.nutrition = nutrition;
			return this;
		}

		/** saturationMod. */
		public FoodProperties.Builder m_38758_(float saturationModifier) {
			this.saturationModifier = saturationModifier;
			return this;
		}

		/** alwaysEat. */
		public FoodProperties.Builder m_38765_() {
			this.canAlwaysEat = true;
			return this;
		}

		/** effect: given on eating with this chance. */
		public FoodProperties.Builder m_38762_(MobEffectInstance effect, float chance) {
			this.effects.add(Map.entry(effect, chance));
			return this;
		}

		/** build. */
		public FoodProperties m_38767_() {
			return new FoodProperties(this.nutrition, this.saturationModifier, this.canAlwaysEat, this.effects);
		}
	}
}
