// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.living.LivingEvent.
package net.minecraftforge.event.entity.living;

public class LivingEvent extends net.minecraftforge.event.entity.EntityEvent {
	public LivingEvent() {}
	public static class LivingTickEvent extends net.minecraftforge.event.entity.living.LivingEvent {
		public LivingTickEvent() {}
		public net.minecraft.world.entity.LivingEntity getEntity() { return null; }
	}
}
