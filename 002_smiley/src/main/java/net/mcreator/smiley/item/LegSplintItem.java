package net.mcreator.smiley.item;

import net.minecraft.world.item.Item;

/**
 * Plain item with the properties it is registered with.
 */
public class LegSplintItem extends Item {
	public LegSplintItem(Item.Properties properties) {
		super(properties);
	}
}
