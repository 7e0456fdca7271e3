// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.inventory.MenuType.
package net.minecraft.world.inventory;

public class MenuType<T> {
	public MenuType() {}
}
