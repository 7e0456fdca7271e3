// Stand-in for the game class net.minecraft.world.item.TieredItem: a tool of a tier, lasting as long as the tier allows.
package net.minecraft.world.item;

public class TieredItem extends Item {
	private final Tiers tier;

	public TieredItem(Tiers tier, Item.Properties properties) {
		super(properties.defaultDurability(tier.getUses()));
		this.tier = tier;
	}
}
