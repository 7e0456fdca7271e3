// Stand-in for the game class net.minecraft.client.gui.screens.MenuScreens: binds a menu type to the screen the client opens for it.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	private MenuScreens() {
	}

	/** register: the screen built for menus of this type. */
	public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
		SCREENS.put(type, constructor);
	}

	/**
	 * The server opened a menu of this type: the client builds its own menu from the extra data, makes it the local
	 * player's open menu and shows the bound screen; with no screen bound, nothing opens.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends AbstractContainerMenu> void open(MenuType<T> type, int containerId, Component title, FriendlyByteBuf extraData) {
		Minecraft mc = Minecraft.m_91087_();
		ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(type);
		if (constructor == null || mc.f_91074_ == null) {
			stubhost.Host.out.println("[host] no screen is bound to menu " + type);
			return;
		}
		T menu = type.create(containerId, mc.f_91074_.getInventory(), extraData);
		mc.f_91074_.f_36096_ = menu;
		mc.m_91152_(constructor.create(menu, mc.f_91074_.getInventory(), title));
	}

	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
		U create(T menu, Inventory inventory, Component title);
	}
}
