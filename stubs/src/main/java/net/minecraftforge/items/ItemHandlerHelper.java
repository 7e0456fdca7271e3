// Stand-in for the game class net.minecraftforge.items.ItemHandlerHelper: gives items to a player.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
	private ItemHandlerHelper() {}

	/**
	 * giveItemToPlayer: puts the stack into the player's inventory; what does not fit is dropped at
	 * the player's feet.
	 */
	public static void giveItemToPlayer(Player player, ItemStack stack) {
		if (stack.m_41619_()) {
			return;
		}
		if (!player.m_150109_().m_36054_(stack) && !stack.m_41619_()) {
			net.minecraft.world.level.Level level = player.m_9236_();
			level.m_7967_(new net.minecraft.world.entity.item.ItemEntity(level, player.m_20185_(), player.m_20186_() + 0.5D, player.m_20189_(), stack));
		}
	}
}
