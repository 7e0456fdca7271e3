// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.enchantment.Enchantments.
package net.minecraft.world.item.enchantment;

public class Enchantments {
	public Enchantments() {}
	public static net.minecraft.world.item.enchantment.Enchantment f_44975_;
}
