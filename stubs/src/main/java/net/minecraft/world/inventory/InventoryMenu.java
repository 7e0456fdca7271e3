// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.inventory.InventoryMenu.
package net.minecraft.world.inventory;

public class InventoryMenu {
	public InventoryMenu() {}
	public static net.minecraft.resources.ResourceLocation f_39692_;
}
