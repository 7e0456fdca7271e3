// Stand-in for the game class net.minecraft.world.item.enchantment.Enchantments: the game's enchantments that the mod names.
package net.minecraft.world.item.enchantment;

public class Enchantments {
	public static final Enchantment f_44975_ = new Enchantment("f_44975_");

	private Enchantments() {}
}
