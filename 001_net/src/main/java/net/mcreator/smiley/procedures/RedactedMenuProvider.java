/*
 * Supplies a RedactedMenu titled "Redacted" for the block position passed to its constructor.
 */
package net.mcreator.smiley.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.smiley.world.inventory.RedactedMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

class RedactedMenuProvider implements MenuProvider {
	/**
	 * Kept unchanged and written into each new menu buffer.
	 */
	final BlockPos bpos;

	RedactedMenuProvider(BlockPos bpos) {
		this.bpos = bpos;
	}

	@Override
	public Component m_5446_() {
		return Component.m_237113_("Redacted");
	}

	@Override
	public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
		// Each call writes bpos into a new unpooled buffer with m_130064_ and passes it, the id
		// and the inventory to RedactedMenu; player is not read.
		return new RedactedMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(bpos));
	}
}
