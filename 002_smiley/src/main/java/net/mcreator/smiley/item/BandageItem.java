/*
 * Epic-rarity item whose only behaviour comes from the food properties built here (20 and 0.3f);
 * it has no code of its own.
 */
package net.mcreator.smiley.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BandageItem extends Item {
	public BandageItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)
				.m_41489_(new FoodProperties.Builder().m_38760_(20).m_38758_(0.3f).m_38765_().m_38767_()));
	}
}
