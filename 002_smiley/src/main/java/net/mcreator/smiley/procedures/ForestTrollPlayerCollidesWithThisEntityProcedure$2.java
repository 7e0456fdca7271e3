/*
 * Menu provider that opens a Screamer2Menu titled with the literal text Screamer2. The block
 * position given to the constructor is written into a new unpooled FriendlyByteBuf on each m_7208_
 * call. That buffer is handed to the menu as its extra data, so every opened menu reads its own
 * copy of the position.
 */
package net.mcreator.smiley.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.smiley.world.inventory.Screamer2Menu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

class ForestTrollPlayerCollidesWithThisEntityProcedure$2 implements MenuProvider {
	final BlockPos bpos;
	ForestTrollPlayerCollidesWithThisEntityProcedure$2(BlockPos pos) {
		this.bpos = pos;
	}

	@Override
	public Component m_5446_() {
		return Component.m_237113_("Screamer2");
	}

	@Override
	public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
		return new Screamer2Menu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(bpos));
	}
}
