// Stand-in for the game class net.minecraft.world.inventory.MenuType: a registered kind of menu and how the client side builds one from the server's extra data.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
	private final IContainerFactory<T> factory;

	public MenuType(IContainerFactory<T> factory) {
		this.factory = factory;
	}

	/** Builds the menu on the client side from the id, the player's inventory and the extra data. */
	public T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
		return this.factory.create(containerId, inventory, extraData);
	}

	@Override
	public String toString() {
		net.minecraft.resources.ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.MENU_TYPES.getKey(this);
		return key == null ? "MenuType" : key.toString();
	}
}
