// Stand-in for the game enum net.minecraft.world.item.ArmorMaterials: armour materials and how long their pieces last.
package net.minecraft.world.item;

public enum ArmorMaterials {
	NETHERITE(37);

	private final int durabilityMultiplier;

	ArmorMaterials(int durabilityMultiplier) {
		this.durabilityMultiplier = durabilityMultiplier;
	}

	int durability(ArmorItem.Type type) {
		return type.durabilityBase * this.durabilityMultiplier;
	}
}
