// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.living.LivingDeathEvent.
package net.minecraftforge.event.entity.living;

public class LivingDeathEvent extends net.minecraftforge.event.entity.living.LivingEvent {
	public LivingDeathEvent() {}
	public net.minecraft.world.entity.LivingEntity getEntity() { return null; }
	public net.minecraft.world.damagesource.DamageSource getSource() { return null; }
}
