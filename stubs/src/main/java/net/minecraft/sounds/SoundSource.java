// Stand-in (generated from the mod's calls) for the game class net.minecraft.sounds.SoundSource.
package net.minecraft.sounds;

public enum SoundSource {
	MASTER, AMBIENT, BLOCKS, HOSTILE, MUSIC, NEUTRAL, PLAYERS;
}
