// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.enchantment.Enchantment.
package net.minecraft.world.item.enchantment;

public class Enchantment {
	public Enchantment() {}
}
