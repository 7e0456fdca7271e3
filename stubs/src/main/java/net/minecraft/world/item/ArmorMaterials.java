// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.ArmorMaterials.
package net.minecraft.world.item;

public class ArmorMaterials {
	public ArmorMaterials() {}
	public static net.minecraft.world.item.ArmorMaterials NETHERITE;
}
