// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.living.LivingDropsEvent.
package net.minecraftforge.event.entity.living;

public class LivingDropsEvent extends net.minecraftforge.event.entity.living.LivingEvent {
	public LivingDropsEvent() {}
	public java.util.Collection<net.minecraft.world.entity.item.ItemEntity> getDrops() { return null; }
	public net.minecraft.world.entity.LivingEntity getEntity() { return null; }
}
