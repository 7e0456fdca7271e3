// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.living.LivingFallEvent.
package net.minecraftforge.event.entity.living;

public class LivingFallEvent extends net.minecraftforge.event.entity.living.LivingEvent {
	public LivingFallEvent() {}
	public net.minecraft.world.entity.LivingEntity getEntity() { return null; }
}
