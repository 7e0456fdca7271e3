/*
 * Plain item with no behaviour of its own, built from Item.Properties with 64 passed to m_41487_
 * and Rarity.UNCOMMON.
 */
package net.mcreator.smiley.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CordageitemItem extends Item {
    public CordageitemItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
    }
}
