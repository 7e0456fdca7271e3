// Stand-in for the game class net.minecraft.core.registries.BuiltInRegistries: the sound event registry.
package net.minecraft.core.registries;

public class BuiltInRegistries {
	public BuiltInRegistries() {}
	public static final net.minecraft.core.Registry<net.minecraft.sounds.SoundEvent> f_256894_ = new net.minecraft.core.Registry<>();
}
