// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.crafting.Recipe.
package net.minecraft.world.item.crafting;

public class Recipe<T> {
	public Recipe() {}
}
