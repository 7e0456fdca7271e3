// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.item.ItemTossEvent.
package net.minecraftforge.event.entity.item;

public class ItemTossEvent extends net.minecraftforge.event.entity.item.ItemEvent {
	public ItemTossEvent() {}
	public net.minecraft.world.entity.item.ItemEntity getEntity() { return null; }
	public net.minecraft.world.entity.player.Player getPlayer() { return null; }
}
