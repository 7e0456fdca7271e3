/*
 * Plain item that stacks to 64, of common rarity, with no behaviour.
 */
package net.mcreator.smiley.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AcidacidItem extends Item {
	public AcidacidItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
