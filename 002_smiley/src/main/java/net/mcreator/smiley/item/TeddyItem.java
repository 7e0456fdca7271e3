package net.mcreator.smiley.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Unstackable plain item. Its right-click behaviour lives in SanitySystem and the gameplay events,
 * not here.
 */
public class TeddyItem extends Item {
	public TeddyItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
