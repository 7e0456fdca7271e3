// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;

public class MobEffect {
	public MobEffect() {}
	public java.lang.Object WraithfearEffectExpiresProcedure;
	public java.lang.Object m_6386_(net.minecraft.world.entity.LivingEntity a0, net.minecraft.world.entity.ai.attributes.AttributeMap a1, int a2) { return null; }
	public java.lang.Object m_6584_(int a0, int a1) { return null; }
	public java.lang.Object m_8093_() { return null; }
}
