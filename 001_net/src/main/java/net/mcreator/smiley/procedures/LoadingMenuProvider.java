/*
 * Supplies a LoadingMenu titled "Loading" for the block position fixed when the provider is built.
 */
package net.mcreator.smiley.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.smiley.world.inventory.LoadingMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

class LoadingMenuProvider implements MenuProvider {
	/**
	 * Position written into every buffer this provider creates.
	 */
	final BlockPos bpos;

	LoadingMenuProvider(BlockPos bpos) {
		this.bpos = bpos;
	}

	@Override
	public Component m_5446_() {
		return Component.m_237113_("Loading");
	}

	@Override
	public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
		// A fresh unpooled buffer holding only bpos, written by m_130064_, goes to LoadingMenu
		// with the id and inventory; player is unused.
		return new LoadingMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(bpos));
	}
}
