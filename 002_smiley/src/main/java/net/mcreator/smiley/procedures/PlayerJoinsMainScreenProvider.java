/*
 * Builds the PlayerJoinsMainScreen menu for one fixed block position. The constructor stores the
 * position, and m_5446_ gives the title text. m_7208_ creates the menu from a fresh buffer passed
 * through m_130064_ with that position.
 */
package net.mcreator.smiley.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.smiley.world.inventory.PlayerJoinsMainScreenMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

// Provider for opening the PlayerJoinsMainScreen menu
class PlayerJoinsMainScreenProvider implements MenuProvider {
    /**
     * Set once in the constructor and reused by every m_7208_ call, so every menu built from one
     * provider gets the same position.
     */
    final BlockPos bpos;
    
    PlayerJoinsMainScreenProvider(BlockPos pos) {
        this.bpos = pos;
    }
    
    @Override
    public Component m_5446_() {
        return Component.m_237113_("PlayerJoinsMainScreen");
    }
    
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new PlayerJoinsMainScreenMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(bpos));
    }
}
