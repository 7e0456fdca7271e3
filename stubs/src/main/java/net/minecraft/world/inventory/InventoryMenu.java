// Stand-in for the game class net.minecraft.world.inventory.InventoryMenu: the player's own inventory menu; the mod reads only the block atlas location.
package net.minecraft.world.inventory;

public class InventoryMenu {
	/** BLOCK_ATLAS. */
	public static final net.minecraft.resources.ResourceLocation f_39692_ = new net.minecraft.resources.ResourceLocation("minecraft", "textures/atlas/blocks.png");

	private InventoryMenu() {}
}
