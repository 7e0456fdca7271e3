// Stand-in (generated from the mod's calls) for the game class net.minecraft.core.registries.BuiltInRegistries.
package net.minecraft.core.registries;

public class BuiltInRegistries {
	public BuiltInRegistries() {}
	public static net.minecraft.core.Registry<net.minecraft.sounds.SoundEvent> f_256894_;
}
