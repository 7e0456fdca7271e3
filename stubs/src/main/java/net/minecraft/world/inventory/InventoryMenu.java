// Stand-in for the game class net.minecraft.world.inventory.InventoryMenu: the player's own inventory menu, open whenever no other menu is,
// with the game's slots for the armour, the main inventory, the hotbar and the offhand (no crafting grid); the block atlas location.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
	/** BLOCK_ATLAS. */
	public static final net.minecraft.resources.ResourceLocation f_39692_ = new net.minecraft.resources.ResourceLocation("minecraft", "textures/atlas/blocks.png");

	public InventoryMenu(Inventory inventory) {
		super(null, 0);
		for (int i = 0; i < 4; i++)
			this.addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18));
		for (int row = 0; row < 3; row++)
			for (int column = 0; column < 9; column++)
				this.addSlot(new Slot(inventory, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
		for (int column = 0; column < 9; column++)
			this.addSlot(new Slot(inventory, column, 8 + column * 18, 142));
		this.addSlot(new Slot(inventory, 40, 77, 62));
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		return ItemStack.EMPTY;
	}
}
