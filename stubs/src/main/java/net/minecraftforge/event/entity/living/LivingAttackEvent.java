// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.living.LivingAttackEvent.
package net.minecraftforge.event.entity.living;

public class LivingAttackEvent extends net.minecraftforge.event.entity.living.LivingEvent {
	public LivingAttackEvent() {}
	public net.minecraft.world.entity.LivingEntity getEntity() { return null; }
	public net.minecraft.world.damagesource.DamageSource getSource() { return null; }
}
