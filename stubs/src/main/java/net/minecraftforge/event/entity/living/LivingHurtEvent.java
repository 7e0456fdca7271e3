// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.living.LivingHurtEvent.
package net.minecraftforge.event.entity.living;

public class LivingHurtEvent extends net.minecraftforge.event.entity.living.LivingEvent {
	public LivingHurtEvent() {}
	public float getAmount() { return 0; }
	public net.minecraft.world.entity.LivingEntity getEntity() { return null; }
	public net.minecraft.world.damagesource.DamageSource getSource() { return null; }
	public void setAmount(float a0) { }
	public void setAmount(int a0) { }
}
