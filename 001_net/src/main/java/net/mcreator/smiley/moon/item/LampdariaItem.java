/*
 * A food worth 3 nutrition with a 0.2 saturation modifier. It always (chance 1.0) applies the
 * effect at amplifier 1, level II, for 60 ticks, which is 3 seconds.
 */
package net.mcreator.smiley.moon.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class LampdariaItem extends Item {
	public LampdariaItem(Properties properties) {
		super(properties.m_41489_(new FoodProperties.Builder()
				.m_38760_(3)
				.m_38758_(0.2F)
				.m_38762_(new MobEffectInstance(MobEffects.f_19614_, 60, 1), 1.0F)
				.m_38767_()));
	}
}
