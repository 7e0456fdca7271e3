// Stand-in (generated from the mod's calls) for the game class net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
	public SoundEvents() {}
	public static net.minecraft.sounds.SoundEvent f_11739_;
	public static net.minecraft.sounds.SoundEvent f_11913_;
	public static net.minecraft.sounds.SoundEvent f_11986_;
	public static net.minecraft.sounds.SoundEvent f_12512_;
	public static net.minecraft.sounds.SoundEvent f_144243_;
	public static net.minecraft.sounds.SoundEvent f_215738_;
	public static net.minecraft.sounds.SoundEvent f_12617_;
}
