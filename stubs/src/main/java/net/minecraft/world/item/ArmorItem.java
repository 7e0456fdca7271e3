// Stand-in for the game class net.minecraft.world.item.ArmorItem: an item worn in one armour slot, made of a material.
package net.minecraft.world.item;

public class ArmorItem extends Item {
	private final ArmorMaterials material;
	private final ArmorItem.Type type;

	public ArmorItem(ArmorMaterials material, ArmorItem.Type type, Item.Properties properties) {
		super(properties.defaultDurability(material.durability(type)));
		this.material = material;
		this.type = type;
	}

	public ArmorItem.Type getType() {
		return this.type;
	}

	public enum Type {
		CHESTPLATE(16), LEGGINGS(15), BOOTS(13);

		final int durabilityBase;

		Type(int durabilityBase) {
			this.durabilityBase = durabilityBase;
		}
	}
}
