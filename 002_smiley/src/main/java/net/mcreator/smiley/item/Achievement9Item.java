/*
 * Plain item with no behaviour of its own, set to epic rarity.
 */
package net.mcreator.smiley.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class Achievement9Item extends Item {
	public Achievement9Item() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
	}
}
