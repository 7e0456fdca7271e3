// Stand-in for Forge's ItemTossEvent: a player throws an item out; cancel keeps it.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public class ItemTossEvent extends ItemEvent {
	private final Player player;
	public ItemTossEvent(ItemEntity item, Player player) {
		super(item);
		this.player = player;
	}
	public Player getPlayer() { return player; }
}
