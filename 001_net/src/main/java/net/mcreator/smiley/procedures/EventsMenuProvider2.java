/*
 * MenuProvider giving an ARATHERINTERESTINGTURNOFEVENTSMenu for the block position it was built
 * with, titled by a literal string.
 */
package net.mcreator.smiley.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.smiley.world.inventory.ARATHERINTERESTINGTURNOFEVENTSMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

class EventsMenuProvider2 implements MenuProvider {
	/**
	 * Position passed on to every menu this provider creates.
	 */
	final BlockPos bpos;

	EventsMenuProvider2(BlockPos bpos) {
		this.bpos = bpos;
	}

	@Override
	public Component m_5446_() {
		return Component.m_237113_("ARATHERINTERESTINGTURNOFEVENTS");
	}

	@Override
	public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
		// The menu receives a fresh buffer that m_130064_ fills with bpos, plus the id and
		// inventory; player is unused.
		return new ARATHERINTERESTINGTURNOFEVENTSMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(bpos));
	}
}
