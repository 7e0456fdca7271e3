// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.sounds.WeighedSoundEvents.
package net.minecraft.client.sounds;

public class WeighedSoundEvents {
	public WeighedSoundEvents() {}
}
