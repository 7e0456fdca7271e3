/*
 * Plain item with no behaviour of its own, built from Item.Properties with 1 passed to m_41487_
 * and Rarity.EPIC.
 */
package net.mcreator.smiley.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class RopeLadderItem extends Item {
    public RopeLadderItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }
}
