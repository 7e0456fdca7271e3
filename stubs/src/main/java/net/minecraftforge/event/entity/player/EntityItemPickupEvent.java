// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.player.EntityItemPickupEvent.
package net.minecraftforge.event.entity.player;

public class EntityItemPickupEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
	public EntityItemPickupEvent() {}
	public net.minecraft.world.entity.player.Player getEntity() { return null; }
	public net.minecraft.world.entity.item.ItemEntity getItem() { return null; }
}
