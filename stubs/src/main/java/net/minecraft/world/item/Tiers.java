// Stand-in for the game enum net.minecraft.world.item.Tiers: tool tiers and their durability.
package net.minecraft.world.item;

public enum Tiers {
	WOOD(59);

	private final int uses;

	Tiers(int uses) {
		this.uses = uses;
	}

	public int getUses() {
		return this.uses;
	}
}
