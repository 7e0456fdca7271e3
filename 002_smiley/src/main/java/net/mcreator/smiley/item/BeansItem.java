/*
 * Defines a rare food item with no behaviour of its own. Item.Properties get 64 through m_41487_
 * and Rarity.RARE through m_41497_, plus FoodProperties built from 4, 1.0f and two flag calls.
 */
package net.mcreator.smiley.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BeansItem extends Item {
	public BeansItem() {
        super(new Item.Properties()
                .m_41487_(64)
                .m_41497_(Rarity.RARE)
                .m_41489_(new FoodProperties.Builder()
                        .m_38760_(4)
                        .m_38758_(1.0f)
                        .m_38765_()
                        .m_38767_()
                )
        );
    }
}
