// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.effect.MobEffectCategory.
package net.minecraft.world.effect;

public class MobEffectCategory {
	public MobEffectCategory() {}
	public static net.minecraft.world.effect.MobEffectCategory NEUTRAL;
}
