/*
 * Hands one WOOD_CROSS item to the passed entity when it is a player; null entities and entities
 * that are not players get nothing.
 */
package net.mcreator.smiley.procedures;

import net.mcreator.smiley.init.SmileyModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public class CrosssRightClickedOnEntityProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof Player _player) {
            ItemStack _setstack = new ItemStack(SmileyModItems.WOOD_CROSS.get()).m_41777_();
            _setstack.m_41764_(1);
            // giveItemToPlayer inserts the stack into the player's inventory and drops whatever
            // does not fit near the player.
            ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
        }
    }
}
