// Stand-in for the game class net.minecraftforge.network.NetworkHooks: opens a menu for a player on the server and hands it, with its extra data, to the client side.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
	/** What the client does with an opened menu: build its own menu and screen (set by the client side). */
	@FunctionalInterface
	public interface ClientOpener {
		void open(MenuType<?> type, int containerId, Component title, FriendlyByteBuf extraData);
	}

	public static ClientOpener clientOpener;
	private static int containerCounter;

	private NetworkHooks() {}

	public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
		return null;
	}

	/**
	 * openScreen: builds the menu on the server and makes it the player's open menu, then gives the
	 * client its type, id, title and the extra data (the position) to build its side from.
	 */
	public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
		containerCounter = containerCounter % 100 + 1;
		int id = containerCounter;
		AbstractContainerMenu menu = provider.m_7208_(id, player.getInventory(), player);
		if (menu == null) {
			return;
		}
		player.f_36096_ = menu;
		FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
		extraData.m_130064_(pos);
		if (clientOpener != null) {
			clientOpener.open(menu.getType(), id, provider.m_5446_(), extraData);
		}
	}
}
