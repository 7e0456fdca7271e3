// Stand-in for the game class net.minecraft.client.sounds.WeighedSoundEvents: the files a sound id resolves to (none are loaded).
package net.minecraft.client.sounds;

public class WeighedSoundEvents {
}
