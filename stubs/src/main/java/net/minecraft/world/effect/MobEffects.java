// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.effect.MobEffects.
package net.minecraft.world.effect;

public class MobEffects {
	public MobEffects() {}
	public static net.minecraft.world.effect.MobEffect MOVEMENT_SLOWDOWN;
	public static net.minecraft.world.effect.MobEffect f_19591_;
	public static net.minecraft.world.effect.MobEffect f_19597_;
	public static net.minecraft.world.effect.MobEffect f_19599_;
	public static net.minecraft.world.effect.MobEffect f_19604_;
	public static net.minecraft.world.effect.MobEffect f_19610_;
	public static net.minecraft.world.effect.MobEffect f_19614_;
	public static net.minecraft.world.effect.MobEffect f_19620_;
	public static net.minecraft.world.effect.MobEffect f_216964_;
}
