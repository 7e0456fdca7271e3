// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.resources.sounds.Sound.
package net.minecraft.client.resources.sounds;

public class Sound {
	public Sound() {}
}
