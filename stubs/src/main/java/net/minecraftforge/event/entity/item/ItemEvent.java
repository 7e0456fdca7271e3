// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.item.ItemEvent.
package net.minecraftforge.event.entity.item;

public class ItemEvent extends net.minecraftforge.event.entity.EntityEvent {
	public ItemEvent() {}
}
