package net.mcreator.smiley.world.inventory;

import net.mcreator.smiley.init.SmileyModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Menu with no slots; nothing reads the position its opener writes in the extra data.
 */
public class WendigoScreamerMenu extends AbstractContainerMenu {
	public WendigoScreamerMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(SmileyModMenus.WENDIGO_SCREAMER.get(), id);
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		return ItemStack.EMPTY;
	}
}
