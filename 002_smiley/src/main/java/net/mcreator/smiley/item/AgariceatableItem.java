/*
 * Uncommon item whose only behaviour comes from the food properties built here; it has no code of
 * its own.
 */
package net.mcreator.smiley.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AgariceatableItem extends Item {
	public AgariceatableItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON)
				.m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.8f).m_38765_().m_38767_()));
	}
}
