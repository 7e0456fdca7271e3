// Stand-in for the game class net.minecraft.world.item.enchantment.Enchantment: a kind of enchantment (the stand-in keeps only its name).
package net.minecraft.world.item.enchantment;

public class Enchantment {
	private final String name;

	public Enchantment(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
