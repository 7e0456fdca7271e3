// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.effect.MobEffectInstance.
package net.minecraft.world.effect;

public class MobEffectInstance {
	public MobEffectInstance() {}
}
